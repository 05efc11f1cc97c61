/*
 * Adjusts an activity's content view height on each layout pass. A global layout listener compares
 * the visible window frame with the root view height and treats a gap above a quarter of the root
 * as an open keyboard. It then sets the content height and tells the listener true or false. A
 * "1030" preference read through AppUtils decides, via updateBottomOffset, whether bottomOffset is
 * getStatusBarHeight() or 0.
 */
package com.dalretix.hxllq.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dalretix.hxllq.application.MyApplication;
import com.dalretix.hxllq.config.AppUtils;

/**
 * Resizes the content view to the visible window height. Each attached activity keeps its own
 * listener; the offsets are static, so they are shared by every attached activity.
 */
public class SoftKeyboardAdjuster {

    public interface KeyboardListener {
        void onKeyboardChanged(boolean up);
    }

    /**
     * Taken from the first nonzero height difference any instance sees in a pass that gets past
     * the unchanged-height check; for example, a first pass with only a 60 px gap stores 60.
     */
    private static int keyboardHeight;
    private static int bottomOffset;

    private KeyboardListener listener;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    /**
     * Starts at 0, so the first pass with a nonzero visible height is always processed.
     */
    private int lastVisibleHeight;

    private SoftKeyboardAdjuster(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onLayoutChanged();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void updateBottomOffset() {
        bottomOffset = !AppUtils.getPreferenceBoolean(MyApplication.getAppContext(), "1030", false)
                ? AppUtils.getStatusBarHeight() : 0;
    }

    /**
     * The new instance stays reachable through the layout listener it registered, so discarding it
     * here is enough to keep it working; each attach also rereads the preference into the shared
     * offset.
     */
    public static void attach(Activity activity, KeyboardListener listener) {
        new SoftKeyboardAdjuster(activity).listener = listener;
        updateBottomOffset();
    }

    private void onLayoutChanged() {
        int visibleHeight = getVisibleHeight();
        // Without this check, the requestLayout below would fire the listener again on every pass.
        if (visibleHeight == lastVisibleHeight) {
            return;
        }
        int rootHeight = contentView.getRootView().getHeight();
        int heightDifference = rootHeight - visibleHeight;
        if (keyboardHeight == 0) {
            keyboardHeight = heightDifference;
        }
        // Example: root 2000 and visible 1200 give 800 > 500, so the height becomes 1200 and the
        // listener gets true.
        if (heightDifference > (rootHeight / 4)) {
            contentParams.height = rootHeight - heightDifference;
            listener.onKeyboardChanged(true);
        } else {
            // With the preference true, bottomOffset is 0 if updateBottomOffset ran since the
            // preference was set, so the height equals the visible height.
            if (AppUtils.getPreferenceBoolean(MyApplication.getAppContext(), "1030", false)) {
                contentParams.height = rootHeight - heightDifference - bottomOffset;
            } else {
                // 键盘内容 + 底部未被占用
                if ((keyboardHeight + bottomOffset) == heightDifference) {
                    contentParams.height = rootHeight - keyboardHeight - bottomOffset;
                } else {
                    // Example with the preference false: root 2000, bottomOffset 60,
                    // keyboardHeight 60 and visible 1940 give a difference of 60, not 120, so the
                    // height is 1940.
                    contentParams.height = rootHeight - bottomOffset;
                }
            }
            listener.onKeyboardChanged(false);
        }
        contentView.requestLayout();
        lastVisibleHeight = visibleHeight;
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

}
