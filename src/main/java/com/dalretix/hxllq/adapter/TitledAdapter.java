/*
 * Lists TextHolder strings in NetworkItemHolder rows and puts a bracketed tag in front of each one
 * for which AppUtils.getFileExtension finds an extension.
 */
package com.dalretix.hxllq.adapter;

import android.text.TextUtils;

import com.dalretix.hxllq.config.AppUtils;
import com.dalretix.hxllq.holder.BaseItemHolder;
import com.dalretix.hxllq.holder.NetworkItemHolder;
import com.dalretix.hxllq.model.TextHolder;

import java.util.ArrayList;

public class TitledAdapter extends BaseListAdapter<TextHolder> {
    public TitledAdapter(ArrayList<TextHolder> arrayList) {
        super(arrayList);
    }

    @Override
    public BaseItemHolder newHolder() {
        return createHolder();
    }

    public NetworkItemHolder createHolder() {
        return new NetworkItemHolder();
    }

    @Override
    public void bindView(TextHolder textHolder, BaseItemHolder baseItemHolder) {
        NetworkItemHolder networkItemHolder = (NetworkItemHolder) baseItemHolder;
        // The extension is worked out from the text itself on every bind, not stored with the
        // item.
        String fileExtension = AppUtils.getFileExtension(textHolder.text);
        // An empty or null extension falls back to the plain text; otherwise if the extension were
        // "png" for "a/b.png", the row reads "[ png ] a/b.png".
        if (!TextUtils.isEmpty(fileExtension)) {
            networkItemHolder.urlView.setText("[ " + fileExtension + " ] " + textHolder.text);
        } else {
            networkItemHolder.urlView.setText(textHolder.text);
        }
    }
}
