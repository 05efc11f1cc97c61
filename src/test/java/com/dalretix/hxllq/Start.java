/*
 * Starts the browser and saves its screen, then follows the settings button into
 * BrowserSetActivity and its search-engine choice, showing each screen in turn.
 */
package com.dalretix.hxllq;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: the host's part in starting the app, as Android would (MyApplication, then the
 * launcher BrowserActivity). It opens the settings screen with BrowserActivity's own control and
 * prints and saves what each screen shows. Run it with `mvn -q test -Pstart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        Screen.show("browser");
        browser.findViewById(R.id.btn_set).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The settings screen is built from the intent that the browser started, so it gets what
        // the browser put in it.
        ActivityController<BrowserSetActivity> set = Robolectric.buildActivity(BrowserSetActivity.class, next).setup();
        // Idling lets the work that the settings screen posted during setup finish before the
        // dump.
        shadowOf(Looper.getMainLooper()).idle();
        Screen.show("settings");
        set.get().findViewById(R.id.set_search).performClick();
        // Idling runs what the click posted before the screen is captured.
        shadowOf(Looper.getMainLooper()).idle();
        Screen.show("settings-search-engine");
    }
}
