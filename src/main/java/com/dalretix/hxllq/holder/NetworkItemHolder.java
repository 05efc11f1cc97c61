/*
 * Inflates listview_item_network and keeps its one TextView, tv_url, in urlView for callers to
 * set.
 */
package com.dalretix.hxllq.holder;

import android.widget.TextView;

import com.dalretix.hxllq.R;

public class NetworkItemHolder extends BaseItemHolder{
    public TextView urlView;
    @Override
    public int getLayoutId() {
        return R.layout.listview_item_network;
    }

    @Override
    public void bindViews() {
        urlView = (TextView) getView().findViewById(R.id.tv_url);
    }
}
