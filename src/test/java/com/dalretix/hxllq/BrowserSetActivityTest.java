/*
 * Checks the settings screen as BrowserActivity opens it. Every switch shows its saved preference
 * or its default, the text and choice dialogs validate and store their value, and some switches
 * need storage or a confirmation before they turn on. The update check reports each outcome. The
 * test also covers what every screen inherits: the full-screen preference and the up arrow. Three
 * parallel arrays tie each switch id to its preference key and default, so index i in each one
 * belongs to the same switch.
 */
package com.dalretix.hxllq;

import static com.dalretix.hxllq.Host.dialog;
import static com.dalretix.hxllq.Host.idle;
import static com.dalretix.hxllq.Host.text;
import static com.dalretix.hxllq.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.dalretix.hxllq.config.AppUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen as the app opens it from BrowserActivity, and what BaseActivity gives every
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserSetActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Parallel to KEYS and DEFAULTS. All three must keep the same length and order, or the loops
     * pair a switch with the wrong key.
     */
    private static final int[] SWITCHES = {R.id.set_javascript, R.id.set_image, R.id.set_address, R.id.set_ssl,
            R.id.set_mulwin, R.id.set_ad, R.id.set_js, R.id.set_download, R.id.set_jsopen, R.id.set_update,
            R.id.set_error, R.id.set_copy, R.id.set_longclick, R.id.set_load_process, R.id.set_fullscreen, R.id.set_debug};
    private static final String[] KEYS = {"1003", "1004", "1008", "1009", "1010", "1012", "1013", "1015", "1016",
            "1017", "1025", "1026", "1027", "1029", "1030", "1031"};
    private static final boolean[] DEFAULTS = {true, false, false, true, true, false, false, true, true, true,
            false, false, true, true, false, false};

    private Switch switchOf(BrowserSetActivity settings, int id) {
        return (Switch) settings.findViewById(id);
    }

    @Test
    public void switchesShowTheSavedValueOrTheDefault() {
        AppUtils.savePreferenceBoolean(app, "1003", false);
        AppUtils.savePreferenceBoolean(app, "1004", true);
        BrowserSetActivity settings = Host.openSettings();
        for (int i = 0; i < SWITCHES.length; i++) {
            // Only the first two keys were saved before the screen opened, each with the opposite
            // of its default, so they prove that a saved value wins over the default.
            boolean expected = i == 0 ? false : i == 1 ? true : DEFAULTS[i];
            assertEquals(KEYS[i], expected, switchOf(settings, SWITCHES[i]).isChecked());
        }
    }

    @Test
    public void homePageIsCheckedThenSavedAndShownAgain() {
        BrowserSetActivity settings = Host.openSettings();
        String[] inputs = {"  ", "www.a.com", "http://a.com"};
        int[] toasts = {R.string.not_empty_url, R.string.url_start_http, R.string.homeurl_set_success};
        for (int i = 0; i < inputs.length; i++) {
            settings.findViewById(R.id.set_homeurl).performClick();
            ((EditText) dialog().findViewById(R.id.et_homeurl)).setText(inputs[i]);
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(text(toasts[i]), toast());
            // A refusal stores nothing, so the saved home page stays empty until the third input.
            assertEquals(i == 2 ? "http://a.com" : "", AppUtils.getPreferenceString(app, "1001", ""));
        }
        settings.findViewById(R.id.set_homeurl).performClick();
        assertEquals("http://a.com", ((EditText) dialog().findViewById(R.id.et_homeurl)).getText().toString());
    }

    @Test
    public void choiceDialogsSaveTheChoiceAndShowItCheckedNextTime() {
        BrowserSetActivity settings = Host.openSettings();
        int[] rows = {R.id.set_search, R.id.set_useragent, R.id.set_show_search, R.id.set_show_app, R.id.set_cache};
        String[] keys = {"1002", "1005", "1006", "1028", "1032"};
        // Each dialog opens with its default checked: index 1 for the show-search row and 0 for
        // the others.
        int[] defaults = {0, 0, 1, 0, 0};
        // The search engine and cache choices save without a toast. User agent and show-app give
        // set_success, and show-search says a reboot is needed.
        Integer[] toasts = {null, R.string.set_success, R.string.set_success_reboot, R.string.set_success, null};
        for (int i = 0; i < rows.length; i++) {
            ShadowToast.reset();
            settings.findViewById(rows[i]).performClick();
            assertEquals(defaults[i], dialog().getListView().getCheckedItemPosition());
            // Clicking item 2 saves 2 and closes the dialog. The same item is shown checked when
            // the row is opened again.
            dialog().getListView().performItemClick(null, 2, 2);
            idle();
            assertFalse(dialog().isShowing());
            assertEquals(2, AppUtils.getPreferenceInt(app, keys[i], -1));
            assertEquals(toasts[i] == null ? null : text(toasts[i]), toast());
            settings.findViewById(rows[i]).performClick();
            assertEquals(2, dialog().getListView().getCheckedItemPosition());
            dialog().dismiss();
        }
        settings.findViewById(R.id.set_show_search).performClick();
        dialog().getListView().performItemClick(null, 0, 0);
        // Any toast from the click itself is discarded first, so the check is that no further
        // toast appears once posted work has run.
        ShadowToast.reset();
        idle();
        assertNull(toast());
    }

    @Test
    public void plainSwitchesSaveTheirValue() {
        BrowserSetActivity settings = Host.openSettings();
        for (int i = 0; i < SWITCHES.length; i++) {
            // These four switches need storage or a confirmation dialog, so they are tested on
            // their own below.
            if (KEYS[i].equals("1015") || KEYS[i].equals("1017") || KEYS[i].equals("1025") || KEYS[i].equals("1026")) {
                continue;
            }
            Switch s = switchOf(settings, SWITCHES[i]);
            // Each switch is flipped away from its default and back. The saved value is read with
            // the opposite default, so a missing write fails the test.
            s.setChecked(!DEFAULTS[i]);
            assertEquals(KEYS[i], !DEFAULTS[i], AppUtils.getPreferenceBoolean(app, KEYS[i], DEFAULTS[i]));
            s.setChecked(DEFAULTS[i]);
            assertEquals(KEYS[i], DEFAULTS[i], AppUtils.getPreferenceBoolean(app, KEYS[i], !DEFAULTS[i]));
        }
        idle();
        // After the loop, the toast shown is the one asking for a reboot.
        assertEquals(text(R.string.set_success_reboot), toast());
    }

    @Test
    public void storageSwitchesTurnOnOnlyWithStorageReady() {
        BrowserSetActivity settings = Host.openSettings();
        int[] ids = {R.id.set_download, R.id.set_update, R.id.set_error};
        String[] keys = {"1015", "1017", "1025"};
        for (int i = 0; i < ids.length; i++) {
            Switch s = switchOf(settings, ids[i]);
            s.setChecked(false);
            ShadowToast.reset();
            // Without permission the switch is turned back off, the need-storage toast is shown
            // and false stays saved.
            s.setChecked(true);
            idle();
            assertEquals(text(R.string.need_storage), toast());
            assertFalse(s.isChecked());
            assertFalse(AppUtils.getPreferenceBoolean(app, keys[i], false));
        }
        Host.grantStorage();
        Switch download = switchOf(settings, R.id.set_download);
        download.setChecked(true);
        // Permission alone is not enough: while storage is not mounted, the switch still refuses.
        assertFalse(download.isChecked());
        Host.mountStorage();
        for (int i = 0; i < ids.length; i++) {
            switchOf(settings, ids[i]).setChecked(true);
            assertTrue(switchOf(settings, ids[i]).isChecked());
            assertTrue(AppUtils.getPreferenceBoolean(app, keys[i], false));
        }
    }

    @Test
    public void copySwitchAsksFirst() {
        BrowserSetActivity settings = Host.openSettings();
        Switch copy = switchOf(settings, R.id.set_copy);
        copy.setChecked(true);
        // Turning copy on first asks with open_copy_content. Cancelling unchecks the switch and
        // saves false, and confirming checks it and saves true. Turning it off saves false without
        // asking.
        assertEquals(text(R.string.open_copy_content), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(copy.isChecked());
        assertFalse(AppUtils.getPreferenceBoolean(app, "1026", true));
        copy.setChecked(true);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(copy.isChecked());
        assertTrue(AppUtils.getPreferenceBoolean(app, "1026", false));
        copy.setChecked(false);
        assertFalse(AppUtils.getPreferenceBoolean(app, "1026", true));
    }

    @Test
    public void checkForUpdateTellsWhyOrOffersTheNewVersion() throws Exception {
        String[] json = {"{\"version\":2,\"content\":\"新版本说明\",\"url\":\"http://localhost:8765/app/hxllq-2.apk?v=2\"}"};
        HttpServer server = Host.updateServer(json);
        try {
            BrowserSetActivity settings = Host.openSettings();
            // The first click fails on permission. Once permission is granted, the second fails on
            // missing storage, so the checks happen in that order.
            int[] toasts = {R.string.need_storage, R.string.no_sdcard};
            for (int i = 0; i < toasts.length; i++) {
                ShadowToast.reset();
                settings.findViewById(R.id.set_checkupdate).performClick();
                Host.waitFor(() -> toast() != null);
                assertEquals(text(toasts[i]), toast());
                Host.grantStorage();
            }
            Host.mountStorage();
            settings.findViewById(R.id.set_checkupdate).performClick();
            Host.waitFor(() -> dialog() != null && dialog().isShowing());
            assertEquals("新版本说明", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(1, shadowOf(downloads).getRequestCount());
            // The expected url is cut from the JSON text between the first http and the last
            // quote, so the query string must be kept.
            assertEquals(json[0].substring(json[0].indexOf("http"), json[0].lastIndexOf('"')),
                    shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
            assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(settings).getNextStartedActivity().getAction());

            // Replacing the array element changes what the server sends on the next request.
            // Version 1 is not newer, so no update is needed.
            json[0] = "{\"version\":1,\"content\":\"\",\"url\":\"\"}";
            ShadowToast.reset();
            settings.findViewById(R.id.set_checkupdate).performClick();
            Host.waitFor(() -> toast() != null);
            assertEquals(text(R.string.not_need_update), toast());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void fullScreenPreferenceAndUpArrowApplyToEveryScreen() {
        BrowserSetActivity settings = Host.openSettings();
        // The flag is off by default. The up arrow finishes the screen with the pre_in and
        // pre_leave transition.
        assertEquals(0, settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertTrue(settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(settings.isFinishing());
        assertEquals(R.anim.pre_in, shadowOf(settings).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.pre_leave, shadowOf(settings).getPendingTransitionExitAnimationResourceId());

        // Once 1030 is true, a newly started screen gets FLAG_FULLSCREEN.
        AppUtils.savePreferenceBoolean(app, "1030", true);
        BrowserActivity browser = Host.startBrowser();
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                browser.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
