/*
 * Runs the whole app under Robolectric: starting BrowserActivity, sending the settings screen's
 * clear choices back to it, an update check against a local HTTP server, the download-complete
 * broadcast and the crash handler. Results are read from toasts and dialogs after idle, from
 * shadows of the activity and DownloadManager, and from the DAOs and files on storage. Storage
 * permission and mounting are turned on only in tests whose path needs them.
 */
package com.dalretix.hxllq;

import static com.dalretix.hxllq.Host.dialog;
import static com.dalretix.hxllq.Host.idle;
import static com.dalretix.hxllq.Host.text;
import static com.dalretix.hxllq.Host.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.webkit.CookieManager;

import com.dalretix.hxllq.application.MyApplication;
import com.dalretix.hxllq.config.AppUtils;
import com.dalretix.hxllq.dao.AppUpdater;
import com.dalretix.hxllq.dao.HistoryDao;
import com.dalretix.hxllq.dao.SearchDao;
import com.dalretix.hxllq.handler.MainHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app as a whole: its start, clearing records, the update in the background, download and
 * crash messages.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startAsksForStorageAndOpensSettingsForAResult() {
        BrowserActivity browser = Host.startBrowser();
        // initContent stores the running screen as the static instance. The main handler is a
        // MainHandler, so its messages become toasts and dialogs.
        assertSame(browser, BrowserActivity.getInstance());
        assertTrue(MyApplication.getMainHandler() instanceof MainHandler);
        // No storage permission is granted here, so both are requested, in this order.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(browser).getLastRequestedPermission().requestedPermissions);
        browser.findViewById(R.id.btn_set).performClick();
        // Settings must be started for a result, or BrowserActivity would never receive the clear
        // choices.
        ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(BrowserSetActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    @Test
    public void clearRemovesExactlyTheChosenRecords() throws Exception {
        HistoryDao historyDao = new HistoryDao();
        SearchDao searchDao = new SearchDao();
        historyDao.insertHistory("http://a.com", "a");
        searchDao.insertSearch("天气");
        CookieManager.getInstance().setCookie("http://a.com", "k=v");
        BrowserSetActivity settings = Host.openSettings();
        settings.findViewById(R.id.clear).performClick();
        idle();
        // Index 1 is clicked twice, which toggles the search choice back off. Only history (0) and
        // cookies (2) stay chosen.
        dialog().getListView().performItemClick(null, 0, 0);
        dialog().getListView().performItemClick(null, 1, 1);
        dialog().getListView().performItemClick(null, 1, 1);
        dialog().getListView().performItemClick(null, 2, 2);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming finishes settings with result code 1, the only code BrowserActivity acts on.
        assertTrue(settings.isFinishing());
        assertEquals(1, shadowOf(settings).getResultCode());
        BrowserActivity browser = BrowserActivity.getInstance();
        // The result is delivered to the browser directly, because the two screens are driven
        // separately in this test.
        shadowOf(browser).receiveResult(new Intent(browser, BrowserSetActivity.class), 1, shadowOf(settings).getResultIntent());
        assertTrue(historyDao.queryAll().isEmpty());
        // Searches were not chosen, so the saved search must survive.
        assertTrue(searchDao.existsSearch("天气"));
        assertNull(CookieManager.getInstance().getCookie("http://a.com"));
        assertEquals(text(R.string.clear_success), toast());
    }

    @Test
    public void autoUpdateShowsTheDialogAndSureQueuesTheDownload() throws Exception {
        Host.grantStorage();
        Host.mountStorage();
        // The app's version code is 1 (see appUtilsAppFacts), so a reply with version 2 counts as
        // newer.
        String[] json = {"{\"version\":2,\"content\":\"新版本说明\",\"url\":\"http://localhost:8765/hxllq-2.apk\"}"};
        HttpServer server = Host.updateServer(json);
        try {
            Host.startBrowser();
            // The update check answers later, so the test waits for the dialog. The server stops
            // once the wait ends, whether or not the wait succeeded.
            Host.waitFor(() -> dialog() != null && dialog().isShowing());
        } finally {
            server.stop(0);
        }
        assertEquals("新版本说明", ((android.widget.TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Confirming queues exactly one request for the url from the JSON and opens the downloads
        // view.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://localhost:8765/hxllq-2.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, Host.nextStarted().getAction());

        // A url ending in a slash gives the download-error toast. With storage removed, the
        // need-storage toast appears instead. Neither adds a request.
        AppUpdater.downloadFile("http://localhost:8765/");
        idle();
        assertEquals(text(R.string.download_error), toast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        AppUpdater.downloadFile("http://localhost:8765/hxllq-2.apk");
        idle();
        assertEquals(text(R.string.need_storage), toast());
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void finishedDownloadIsToldByTheManifestReceiver() {
        Host.startBrowser();
        // A broadcast without a download id shows nothing. Only one carrying EXTRA_DOWNLOAD_ID
        // gives the completion toast.
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        RuntimeEnvironment.getApplication().sendBroadcast(done);
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
        RuntimeEnvironment.getApplication().sendBroadcast(done.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        idle();
        assertEquals(text(R.string.download_complete), toast());
    }

    @Test
    public void crashIsToldAndItsTraceWrittenOnlyWithTheErrorLogOn() throws Exception {
        final Throwable[] passedOn = new Throwable[1];
        // Installed before onCreate runs again, so the handler the app sets up has this one to
        // pass each throwable on to, and passedOn records it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn[0] = e);
        RuntimeEnvironment.getApplication().onCreate();
        Host.startBrowser();
        Host.grantStorage();
        Host.mountStorage();
        File errorDir = new File(Environment.getExternalStorageDirectory(), "feixiang/error");
        // After onCreate the default handler is the app's own.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        IllegalStateException first = new IllegalStateException("first");
        handler.uncaughtException(Thread.currentThread(), first);
        assertSame(first, passedOn[0]);
        idle();
        assertEquals(text(R.string.app_error), toast());
        // With the error-log preference off, no trace file is written.
        assertFalse(errorDir.exists() && errorDir.list().length > 0);
        // 1025 is the key the error-log switch saves under. Once it is on, the next crash writes
        // one file that starts with the exception's toString and a newline, followed by its stack
        // frames.
        AppUtils.savePreferenceBoolean(RuntimeEnvironment.getApplication(), "1025", true);
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("second"));
        File[] logs = errorDir.listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(log.startsWith("java.lang.IllegalStateException: second\n"));
        assertTrue(log.contains("AppTest.crashIsToldAndItsTraceWrittenOnlyWithTheErrorLogOn"));
    }
}
