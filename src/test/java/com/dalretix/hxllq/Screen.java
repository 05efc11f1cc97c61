/*
 * Turns what the windows show into text and a PNG. texts walks each shown window's tree, listing
 * TextView texts with check states and other views' content descriptions. capture paints every
 * shown window onto one bitmap the size of the bottom window, dimming behind dialogs and placing
 * them by gravity.
 */
package com.dalretix.hxllq;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Checkable;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Test helper: what a person would see. Needs @GraphicsMode(NATIVE) for real pixels. */
final class Screen {
    private Screen() {}

    /** all window root views (activity decor, dialogs, popups) in z-order, bottom first */
    static List<View> roots() {
        // Bottom first is what lets capture take roots.get(0) as the activity window and paint the
        // later windows over it.
        return WindowManagerGlobal.getInstance().getWindowViews();
    }

    /** texts of the visible views of every window, indented by depth */
    static String texts() {
        StringBuilder sb = new StringBuilder();
        for (View root : roots()) {
            if (!root.isShown()) continue;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            sb.append("== window ").append(lp.getTitle()).append('\n');
            dump(root, 0, sb);
        }
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                sb.append("  ").append(v.getClass().getSimpleName()).append(": ").append(t);
                // Checkable TextViews such as CheckBox or Switch add their state, so a toggled
                // setting shows in the dump.
                if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
                sb.append('\n');
            }
        } else if (v.getContentDescription() != null) {
            sb.append("  ").append(v.getClass().getSimpleName()).append(" (").append(v.getContentDescription()).append(")\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }

    /** composite of all shown windows at their screen positions, with the dialog dim */
    static Bitmap capture() {
        List<View> roots = roots();
        View bottom = roots.get(0);
        // roots.get(0) throws when no window exists; its size sets the canvas, so any part of a
        // window beyond it is cut off.
        Bitmap b = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        for (View root : roots) {
            if (!root.isShown() || root.getWidth() == 0) continue;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // Dim paints black with alpha dimAmount*255 over what is drawn so far: a dimAmount
                // of 0.6 gives alpha 153, which is 0x99000000.
                c.drawColor(((int) (lp.dimAmount * 255) << 24));
            }
            // Robolectric does not lay windows out on the screen (getLocationOnScreen is 0,0):
            // place smaller windows (dialogs) by their gravity, as the window manager would
            Rect r = new Rect(0, 0, root.getWidth(), root.getHeight());
            if (root != bottom) {
                // Example: with CENTER gravity, a 600x400 dialog over a 1080x1920 window gets r at
                // left 240 and top 760.
                Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(),
                        new Rect(0, 0, b.getWidth(), b.getHeight()), lp.x, lp.y, r);
            }
            // save and restore undo the translation, so each window is drawn from its own offset.
            c.save();
            c.translate(r.left, r.top);
            root.draw(c);
            c.restore();
        }
        return b;
    }

    static File save(Bitmap b, String name) throws Exception {
        // The folder is relative to the working directory; if it can't be made, opening the stream
        // throws.
        File dir = new File("target/screens");
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** print the texts and save target/screens/NAME.png */
    static void show(String name) throws Exception {
        System.out.println("---- " + name + " ----");
        System.out.print(texts());
        System.out.println("screenshot: " + save(capture(), name).getAbsolutePath());
    }
}
