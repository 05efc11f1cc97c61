/*
 * Inflates gridview_item_tool and keeps its icon ImageView and title TextView, found by iv_icon
 * and tv_title, for callers to fill.
 */
package com.dalretix.hxllq.holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalretix.hxllq.R;

/**
 * 适配器条目ViewHolder
 */

public class ToolGridItemHolder extends BaseItemHolder {

    public ImageView iconView;
    public TextView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.gridview_item_tool;
    }

    @Override
    public void bindViews() {
        iconView = (ImageView) getView().findViewById(R.id.iv_icon);
        titleView = (TextView) getView().findViewById(R.id.tv_title);
    }
}
