/*
 * Inflates listview_item_console and keeps three TextViews, found by tv_lineNumber, tv_message and
 * tv_messageLevel, for callers to fill.
 */
package com.dalretix.hxllq.holder;

import android.widget.TextView;

import com.dalretix.hxllq.R;

public class ConsoleItemHolder extends BaseItemHolder {

    public TextView lineNumberView;
    public TextView messageView;
    public TextView messageLevelView;

    @Override
    public int getLayoutId() {
        return R.layout.listview_item_console;
    }

    @Override
    public void bindViews() {
        lineNumberView = (TextView) getView().findViewById(R.id.tv_lineNumber);
        messageView = (TextView) getView().findViewById(R.id.tv_message);
        messageLevelView = (TextView) getView().findViewById(R.id.tv_messageLevel);
    }

}
