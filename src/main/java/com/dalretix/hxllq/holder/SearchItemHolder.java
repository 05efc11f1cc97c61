/*
 * Inflates listview_item_search and keeps its one TextView, tv_search, in searchView for callers
 * to set.
 */
package com.dalretix.hxllq.holder;

import android.widget.TextView;

import com.dalretix.hxllq.R;

public class SearchItemHolder extends BaseItemHolder {

    public TextView searchView;

    @Override
    public int getLayoutId() {
        return R.layout.listview_item_search;
    }

    @Override
    public void bindViews() {
        searchView = (TextView) getView().findViewById(R.id.tv_search);
    }

}
