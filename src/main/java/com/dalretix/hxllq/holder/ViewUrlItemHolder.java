/*
 * Inflates listview_item_viewurl and keeps its one TextView, tv_item, in itemView for callers to
 * set.
 */
package com.dalretix.hxllq.holder;

import android.widget.TextView;

import com.dalretix.hxllq.R;

public class ViewUrlItemHolder extends BaseItemHolder {

    public TextView itemView;

    @Override
    public int getLayoutId() {
        return R.layout.listview_item_viewurl;
    }

    @Override
    public void bindViews() {
        itemView = (TextView) getView().findViewById(R.id.tv_item);
    }

}
