/*
 * Shows each ValueHolder's value as a single line of text in a ViewUrlItemHolder row.
 */
package com.dalretix.hxllq.adapter;

import com.dalretix.hxllq.holder.BaseItemHolder;
import com.dalretix.hxllq.holder.ViewUrlItemHolder;
import com.dalretix.hxllq.model.ValueHolder;

import java.util.ArrayList;

public class SimpleTextAdapter extends BaseListAdapter<ValueHolder> {
    public SimpleTextAdapter(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public BaseItemHolder newHolder() {
        // Builds the holder directly instead of through a typed createHolder factory as the
        // sibling adapters do.
        return new ViewUrlItemHolder();
    }

    @Override
    public void bindView(ValueHolder valueHolder, BaseItemHolder baseItemHolder) {
        ((ViewUrlItemHolder) baseItemHolder).itemView.setText(valueHolder.value);
    }
}
