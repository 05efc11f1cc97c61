/*
 * Inflates listview_item_cache and keeps its key, value and type TextViews, found by id, for
 * callers to fill.
 */
package com.dalretix.hxllq.holder;

import android.widget.TextView;

import com.dalretix.hxllq.R;

public class CacheItemHolder extends BaseItemHolder {

    public TextView keyView;
    public TextView valueView;
    public TextView typeView;

    @Override
    public int getLayoutId() {
        return R.layout.listview_item_cache;
    }

    @Override
    public void bindViews() {
        // findViewById returns null if the layout lacks the id, which leaves the field null
        // without an error.
        keyView = (TextView) getView().findViewById(R.id.tv_key);
        valueView = (TextView) getView().findViewById(R.id.tv_value);
        typeView = (TextView) getView().findViewById(R.id.tv_type);
    }

}
