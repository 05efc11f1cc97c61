/*
 * Lists TaskRecord entries as console-style rows: name goes to the message-level view, description
 * to the message view, and id is shown after a fixed line-number label.
 */
package com.dalretix.hxllq.adapter;

import com.dalretix.hxllq.holder.BaseItemHolder;
import com.dalretix.hxllq.holder.ConsoleItemHolder;
import com.dalretix.hxllq.model.TaskRecord;

import java.util.ArrayList;

public class LineNumberAdapter extends BaseListAdapter<TaskRecord> {
    public LineNumberAdapter(ArrayList<TaskRecord> arrayList) {
        super(arrayList);
    }

    @Override
    public BaseItemHolder newHolder() {
        return createHolder();
    }

    public ConsoleItemHolder createHolder() {
        return new ConsoleItemHolder();
    }

    @Override
    public void bindView(TaskRecord taskRecord, BaseItemHolder baseItemHolder) {
        // Safe to cast because newHolder only ever creates ConsoleItemHolder.
        ConsoleItemHolder consoleItemHolder = (ConsoleItemHolder) baseItemHolder;
        consoleItemHolder.messageLevelView.setText(taskRecord.name);
        consoleItemHolder.messageView.setText(taskRecord.description);
        // The label is joined to the id by string concatenation, so id 12 is shown as "行号：12".
        consoleItemHolder.lineNumberView.setText("行号：" + taskRecord.id);
    }
}
