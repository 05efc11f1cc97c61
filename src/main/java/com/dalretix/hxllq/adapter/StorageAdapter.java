/*
 * Lists stored key/value entries from NoteRecord items: title is shown as the key, content as the
 * value, and priority picks the storage type label.
 */
package com.dalretix.hxllq.adapter;

import com.dalretix.hxllq.holder.BaseItemHolder;
import com.dalretix.hxllq.holder.CacheItemHolder;
import com.dalretix.hxllq.model.NoteRecord;

import java.util.ArrayList;

public class StorageAdapter extends BaseListAdapter<NoteRecord> {
    public StorageAdapter(ArrayList<NoteRecord> arrayList) {
        super(arrayList);
    }

    @Override
    public BaseItemHolder newHolder() {
        return createHolder();
    }

    public CacheItemHolder createHolder() {
        return new CacheItemHolder();
    }

    @Override
    public void bindView(NoteRecord noteRecord, BaseItemHolder baseItemHolder) {
        CacheItemHolder cacheItemHolder = (CacheItemHolder) baseItemHolder;
        // Fixed prefixes mark which field is which, so a record titled "sid" with content "42"
        // shows "key=sid" and "value=42".
        cacheItemHolder.keyView.setText("key=" + noteRecord.title);
        cacheItemHolder.valueView.setText("value=" + noteRecord.content);
        // Priority 1 labels the entry as a cookie and 2 as localStorage; any other value returns
        // without touching typeView, so it keeps the text it already had.
        switch (noteRecord.priority) {
            case 1:
                cacheItemHolder.typeView.setText("类型：cookie");
                return;
            case 2:
                cacheItemHolder.typeView.setText("类型：localStorage");
                return;
            default:
                return;
        }
    }
}
