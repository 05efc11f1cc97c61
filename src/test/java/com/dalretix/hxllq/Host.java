/*
 * Does the host's and the user's part for tests: starts BrowserActivity, follows its settings
 * button, grants storage, drains the main looper, reads the latest dialog and toast, and serves
 * update JSON locally. waitFor drains the looper while it polls for work finished off the main
 * thread.
 */
package com.dalretix.hxllq;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helper: what the host and the user do, as the app joins its screens.
 */
final class Host {
    private Host() {
    }

    /**
     * setup() takes the activity through create, start, resume and becoming visible, so its views
     * exist when it returns.
     */
    static BrowserActivity startBrowser() {
        return Robolectric.buildActivity(BrowserActivity.class).setup().get();
    }

    /** Opens the settings screen through BrowserActivity's own control. */
    static BrowserSetActivity openSettings() {
        startBrowser().findViewById(R.id.btn_set).performClick();
        // BrowserActivity itself starts the settings intent. It is taken off the queue here and
        // the rest of the queue is cleared, so a later nextStarted sees only newer starts.
        Intent settings = nextStarted();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(BrowserSetActivity.class, settings).setup().get();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Example: a condition that turns true after 300 ms of background work passes on about the
        // fifteenth 20 ms loop; a condition that never holds fails with "timed out" after 10000
        // ms.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** The update server on update_url's port, answering with the JSON that holder[0] has. */
    static HttpServer updateServer(final String[] holder) throws Exception {
        // The port is fixed at 8765 on localhost, and create fails if it is taken; a backlog of 0
        // means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/update.json", exchange -> {
            // holder[0] is read on each request, so a test can change the answer between checks.
            byte[] body = holder[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
