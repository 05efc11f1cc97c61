/*
 * Shows IdLabelPair items as rows of ClickLongItemHolder, binding only the label to the name view;
 * the id is not displayed.
 */
package com.dalretix.hxllq.adapter;

import com.dalretix.hxllq.holder.BaseItemHolder;
import com.dalretix.hxllq.holder.ClickLongItemHolder;
import com.dalretix.hxllq.model.IdLabelPair;

import java.util.ArrayList;

public class TextAdapter extends BaseListAdapter<IdLabelPair> {
    public TextAdapter(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public BaseItemHolder newHolder() {
        return createHolder();
    }

    /**
     * Typed factory so bindView's cast to ClickLongItemHolder always matches the created holder.
     */
    public ClickLongItemHolder createHolder() {
        return new ClickLongItemHolder();
    }

    @Override
    public void bindView(IdLabelPair idLabelPair, BaseItemHolder baseItemHolder) {
        ((ClickLongItemHolder) baseItemHolder).nameView.setText(idLabelPair.label);
    }
}
