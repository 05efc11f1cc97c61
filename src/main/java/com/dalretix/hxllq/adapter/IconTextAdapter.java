/*
 * Fills grid cells of SetupGridItemHolder from CodeMessagePair items, where the pair's code is
 * used as an image resource id and its message as the title text.
 */
package com.dalretix.hxllq.adapter;

import com.dalretix.hxllq.holder.BaseItemHolder;
import com.dalretix.hxllq.holder.SetupGridItemHolder;
import com.dalretix.hxllq.model.CodeMessagePair;

import java.util.ArrayList;

public class IconTextAdapter extends BaseListAdapter<CodeMessagePair> {
    public IconTextAdapter(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public BaseItemHolder newHolder() {
        return createHolder();
    }

    /**
     * Returns the concrete type so callers can reach its icon and title views without a cast.
     */
    public SetupGridItemHolder createHolder() {
        return new SetupGridItemHolder();
    }

    @Override
    public void bindView(CodeMessagePair codeMessagePair, BaseItemHolder baseItemHolder) {
        SetupGridItemHolder setupGridItemHolder = (SetupGridItemHolder) baseItemHolder;
        // code must be a valid drawable resource id, for example an R.drawable constant, or
        // setImageResource finds nothing to load.
        setupGridItemHolder.iconView.setImageResource(codeMessagePair.code);
        setupGridItemHolder.titleView.setText(codeMessagePair.message);
    }
}
