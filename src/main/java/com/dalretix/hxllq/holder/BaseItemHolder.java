/*
 * Row holder base: the constructor inflates the subclass layout with the application context, tags
 * the root view with this holder, then has the subclass find its child views.
 */
package com.dalretix.hxllq.holder;

import android.view.View;

import com.dalretix.hxllq.application.MyApplication;

public abstract class BaseItemHolder {

    private View view;

    public BaseItemHolder() {
        inflateView();
        // Runs inside the superclass constructor after inflation, so subclass fields assigned here
        // must have no initializers, or those would reset them afterwards.
        bindViews();
    }

    private void inflateView() {
        view = View.inflate(MyApplication.getAppContext(), getLayoutId(), null);
        // Lets callers get the holder back from the view with getTag().
        view.setTag(this);
    }

    public abstract int getLayoutId();
    public abstract void bindViews();
    public View getView() {
        return view;
    }
}
