/*
 * Inflates listview_item_clicklong and keeps its single TextView, found by id tv_name, for callers
 * to set.
 */
package com.dalretix.hxllq.holder;

import android.widget.TextView;

import com.dalretix.hxllq.R;

public class ClickLongItemHolder extends BaseItemHolder {

    public TextView nameView;

    @Override
    public int getLayoutId() {
        return R.layout.listview_item_clicklong;
    }

    @Override
    public void bindViews() {
        nameView = (TextView) getView().findViewById(R.id.tv_name);
    }

}
