/*
 * Generic list adapter for AdapterView rows: it holds a list of items and leaves layout creation
 * and data binding to subclasses. getView either makes a new holder or takes the recycled one from
 * the view's tag, then calls bindView for the item at that position.
 */
package com.dalretix.hxllq.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalretix.hxllq.holder.BaseItemHolder;

import java.util.ArrayList;

public abstract class BaseListAdapter<E> extends BaseAdapter {
    /**
     * The holder most recently used by getView; it is replaced on every call.
     */
    protected BaseItemHolder currentHolder;
    /**
     * The caller's list is stored by reference, so changes to it show after notifyDataSetChanged.
     */
    protected ArrayList<E> items;

    public abstract void bindView(E e, BaseItemHolder baseItemHolder);

    public abstract BaseItemHolder newHolder();

    public BaseListAdapter(ArrayList<E> arrayList) {
        this.items = arrayList;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public E getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id, so ids are not stable across inserts or removals.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            this.currentHolder = newHolder();
            view = this.currentHolder.getView();
        } else {
            // Relies on each holder's view carrying that holder as its tag; otherwise this cast
            // fails or yields null.
            this.currentHolder = (BaseItemHolder) view.getTag();
        }
        bindView(getItem(i), this.currentHolder);
        return view;
    }
}
