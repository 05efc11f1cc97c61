/*
 * Shows a list of SearchItem entries, each as a single text row in a SearchItemHolder that
 * displays the item's keyword.
 */
package com.dalretix.hxllq.adapter;

import com.dalretix.hxllq.holder.BaseItemHolder;
import com.dalretix.hxllq.holder.SearchItemHolder;
import com.dalretix.hxllq.model.SearchItem;

import java.util.ArrayList;

public class LabelAdapter extends BaseListAdapter<SearchItem> {
    public LabelAdapter(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public BaseItemHolder newHolder() {
        return createHolder();
    }

    /**
     * Every row uses this holder, so the cast in bindView always matches.
     */
    public SearchItemHolder createHolder() {
        return new SearchItemHolder();
    }

    @Override
    public void bindView(SearchItem searchItem, BaseItemHolder baseItemHolder) {
        ((SearchItemHolder) baseItemHolder).searchView.setText(searchItem.keyword);
    }
}
