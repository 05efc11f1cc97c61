/*
 * Fills grid cells of ToolGridItemHolder from IndexLabelPair items: index is loaded as the icon's
 * image resource and label becomes the title.
 */
package com.dalretix.hxllq.adapter;

import com.dalretix.hxllq.holder.BaseItemHolder;
import com.dalretix.hxllq.holder.ToolGridItemHolder;
import com.dalretix.hxllq.model.IndexLabelPair;

import java.util.ArrayList;

public class IconTitleAdapter extends BaseListAdapter<IndexLabelPair> {
    public IconTitleAdapter(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public BaseItemHolder newHolder() {
        return createHolder();
    }

    /**
     * Typed factory used by newHolder so bindView's downcast to ToolGridItemHolder always matches.
     */
    public ToolGridItemHolder createHolder() {
        return new ToolGridItemHolder();
    }

    @Override
    public void bindView(IndexLabelPair indexLabelPair, BaseItemHolder baseItemHolder) {
        ToolGridItemHolder toolGridItemHolder = (ToolGridItemHolder) baseItemHolder;
        // index must be a drawable resource id; it is not a list position despite its name.
        toolGridItemHolder.iconView.setImageResource(indexLabelPair.index);
        toolGridItemHolder.titleView.setText(indexLabelPair.label);
    }
}
