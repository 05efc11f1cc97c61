/*
 * Base for lists of WebView items shown in WindowItemHolder rows; it fixes the holder type but
 * leaves binding of each WebView to concrete subclasses.
 */
package com.dalretix.hxllq.adapter;

import android.webkit.WebView;

import com.dalretix.hxllq.holder.BaseItemHolder;
import com.dalretix.hxllq.holder.WindowItemHolder;

import java.util.ArrayList;

public abstract class WebViewAdapter extends BaseListAdapter<WebView> {
    public WebViewAdapter(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public abstract void bindView(WebView webView, BaseItemHolder baseItemHolder);

    @Override
    public BaseItemHolder newHolder() {
        return createHolder();
    }

    public WindowItemHolder createHolder() {
        return new WindowItemHolder();
    }
}
