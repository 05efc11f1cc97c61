/*
 * Inflates listview_item_windows and keeps its title TextView and the delete container found by
 * iv_delete.
 */
package com.dalretix.hxllq.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretix.hxllq.R;

public class WindowItemHolder extends BaseItemHolder {

    public TextView titleView;
    public LinearLayout deleteView;

    @Override
    public int getLayoutId() {
        return R.layout.listview_item_windows;
    }

    @Override
    public void bindViews() {
        titleView = (TextView) getView().findViewById(R.id.tv_title);
        // The cast needs iv_delete to be a LinearLayout in the layout, otherwise construction
        // throws ClassCastException.
        deleteView = (LinearLayout) getView().findViewById(R.id.iv_delete);
    }

}
