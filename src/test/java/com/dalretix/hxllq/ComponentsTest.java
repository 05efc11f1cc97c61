/*
 * Exercises the smaller building blocks through their public calls: every list adapter's row,
 * HttpRequester against a local server, the url, preference, permission, storage and app helpers
 * in AppUtils, and SoftKeyboardAdjuster. Each adapter row is checked by walking the returned view
 * and collecting the text of each TextView in layout order, so the row compares as a plain list of
 * strings. Tests that need storage, a permission or a started screen set these up first and read
 * the outcome back through Robolectric shadows.
 */
package com.dalretix.hxllq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalretix.hxllq.adapter.IconTextAdapter;
import com.dalretix.hxllq.adapter.IconTitleAdapter;
import com.dalretix.hxllq.adapter.LabelAdapter;
import com.dalretix.hxllq.adapter.LineNumberAdapter;
import com.dalretix.hxllq.adapter.SimpleTextAdapter;
import com.dalretix.hxllq.adapter.StorageAdapter;
import com.dalretix.hxllq.adapter.TextAdapter;
import com.dalretix.hxllq.adapter.TitledAdapter;
import com.dalretix.hxllq.adapter.WebViewAdapter;
import com.dalretix.hxllq.config.AppUtils;
import com.dalretix.hxllq.config.HttpRequester;
import com.dalretix.hxllq.holder.BaseItemHolder;
import com.dalretix.hxllq.holder.WindowItemHolder;
import com.dalretix.hxllq.keyboard.SoftKeyboardAdjuster;
import com.dalretix.hxllq.model.CodeMessagePair;
import com.dalretix.hxllq.model.IdLabelPair;
import com.dalretix.hxllq.model.IndexLabelPair;
import com.dalretix.hxllq.model.NoteRecord;
import com.dalretix.hxllq.model.SearchItem;
import com.dalretix.hxllq.model.TaskRecord;
import com.dalretix.hxllq.model.TextHolder;
import com.dalretix.hxllq.model.ValueHolder;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The list adapters, HttpRequester, AppUtils and SoftKeyboardAdjuster through their public calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns a resizable ArrayList rather than the fixed-size list that Arrays.asList gives.
     */
    private static <T> ArrayList<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The texts of a row's TextViews, in layout order. */
    private List<String> row(BaseAdapter adapter, int position, View convertView) {
        // Passing a convertView lets a caller check that a recycled row is redrawn with the new
        // position's data.
        View view = adapter.getView(position, convertView, new FrameLayout(app));
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private void collect(View view, List<String> texts) {
        // Depth first, so TextViews are listed in the order they appear in the layout tree. Other
        // leaf views add nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void adaptersDrawTheirRowsThroughTheirHolders() {
        TaskRecord task = new TaskRecord();
        task.id = 12;
        task.name = "error";
        task.description = "Uncaught ReferenceError";
        NoteRecord cookie = new NoteRecord();
        cookie.title = "sid";
        cookie.content = "42";
        cookie.priority = 1;
        NoteRecord storage = new NoteRecord();
        storage.priority = 2;
        SearchItem search = new SearchItem();
        search.keyword = "天气";
        TextHolder image = new TextHolder();
        image.text = "http://a.com/img/x.png?s=1";
        TextHolder page = new TextHolder();
        page.text = "http://a.com";
        assertEquals(Arrays.asList("设置"), row(new IconTextAdapter(listOf(new CodeMessagePair(R.drawable.app, "设置"))), 0, null));
        assertEquals(Arrays.asList("书签"), row(new IconTitleAdapter(listOf(new IndexLabelPair(R.drawable.app, "书签"))), 0, null));
        assertEquals(Arrays.asList("天气"), row(new LabelAdapter(listOf(search)), 0, null));
        // The line-number row puts 行号： before the id, then shows the description before the name.
        assertEquals(Arrays.asList("行号：12", "Uncaught ReferenceError", "error"), row(new LineNumberAdapter(listOf(task)), 0, null));
        assertEquals(Arrays.asList("http://a.com/a.js"), row(new SimpleTextAdapter(listOf(new ValueHolder("http://a.com/a.js"))), 0, null));
        StorageAdapter storageAdapter = new StorageAdapter(listOf(cookie, storage));
        // Row 0 is built once so that row 1 can be drawn into it, proving a recycled view is fully
        // rebound. The null title and content show as key=null and value=null, and priority 2
        // shows as localStorage.
        View recycled = storageAdapter.getView(0, null, new FrameLayout(app));
        assertEquals(Arrays.asList("key=sid", "value=42", "类型：cookie"), row(storageAdapter, 0, null));
        assertEquals(Arrays.asList("key=null", "value=null", "类型：localStorage"), row(storageAdapter, 1, recycled));
        assertEquals(Arrays.asList("规则"), row(new TextAdapter(listOf(new IdLabelPair(3, "规则"))), 0, null));
        TitledAdapter titled = new TitledAdapter(listOf(image, page));
        // A url with a file extension gets it as a bracketed prefix, with the query string
        // ignored. A url without one is shown as it is.
        assertEquals(Arrays.asList("[ png ] http://a.com/img/x.png?s=1"), row(titled, 0, null));
        assertEquals(Arrays.asList("http://a.com"), row(titled, 1, null));
        // bindView is overridden here to fill the title. The row also carries a close label.
        WebViewAdapter windows = new WebViewAdapter(listOf(new WebView(app))) {
            @Override
            public void bindView(WebView webView, BaseItemHolder holder) {
                ((WindowItemHolder) holder).titleView.setText("窗口 " + webView.getUrl());
            }
        };
        View windowRow = windows.getView(0, null, new FrameLayout(app));
        // Passing the row back as convertView must return the same view, not inflate a new one.
        assertSame(windowRow, windows.getView(0, windowRow, new FrameLayout(app)));
        assertEquals(Arrays.asList("窗口 null", "关闭"), row(windows, 0, windowRow));
    }

    @Test
    public void httpRequesterReadsAGetAndGivesUpAfterItsTimeout() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String[] method = new String[1];
        // Records the method, so the test can check that HttpRequester sends GET when no method is
        // set.
        server.createContext("/page", exchange -> {
            method[0] = exchange.getRequestMethod();
            byte[] body = "你好".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/slow", exchange -> {
            try {
                // Answers only after 1.5 s, well past the 300 ms timeout given below.
                Thread.sleep(1500);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try (InputStream in = new HttpRequester().setUrl(base + "/page").openStream()) {
            assertEquals("你好", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertEquals("GET", method[0]);
            // This call must throw SocketTimeoutException. Reaching the next line means the
            // timeout was not applied.
            new HttpRequester().setTimeout(300).setUrl(base + "/slow").openStream();
            throw new AssertionError("no timeout");
        } catch (SocketTimeoutException expected) {
            // the slow server answers after the timeout
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void appUtilsUrlsAndPreferences() {
        // getHost keeps the port, and gives an empty string for a scheme other than http or https.
        assertEquals("a.com:8080", AppUtils.getHost("https://a.com:8080/path/x"));
        assertEquals("a.com", AppUtils.getHost("http://a.com"));
        assertEquals("", AppUtils.getHost("ftp://a.com/x"));
        // The extension comes from the last dot in the path, with the query ignored. A path
        // without a dot, or with a dot only in the host, gives an empty string.
        assertEquals("apk", AppUtils.getFileExtension("http://a.com/d/app.v2.apk?from=1"));
        assertEquals("", AppUtils.getFileExtension("http://a.com/d/readme"));
        assertEquals("", AppUtils.getFileExtension("http://a.com.cn"));
        // An unsaved key returns the given default, and each save returns true. 1L << 40 checks
        // that a long beyond int range survives.
        assertEquals(7, AppUtils.getPreferenceInt(app, "k", 7));
        assertTrue(AppUtils.savePreferenceInt(app, "k", 3));
        assertTrue(AppUtils.savePreferenceLong(app, "l", 1L << 40));
        assertTrue(AppUtils.savePreferenceString(app, "s", "主页"));
        assertTrue(AppUtils.savePreferenceBoolean(app, "b", true));
        assertEquals(3, AppUtils.getPreferenceInt(app, "k", 7));
        assertEquals(1L << 40, AppUtils.getPreferenceLong(app, "l", 0));
        assertEquals("主页", AppUtils.getPreferenceString(app, "s", ""));
        assertTrue(AppUtils.getPreferenceBoolean(app, "b", false));
    }

    @Test
    public void appUtilsPermissionsStorageAndErrorLog() throws Exception {
        BrowserActivity browser = Host.startBrowser();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Only READ is granted, so hasPermissions is false and requestPermissions asks for WRITE
        // alone.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertFalse(AppUtils.hasPermissions(browser, storage));
        AppUtils.requestPermissions(browser, storage, 9);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(browser).getLastRequestedPermission().requestedPermissions));
        Host.mountStorage();
        // Mounted storage without permission is not ready, and writeErrorLog then writes no file.
        assertFalse(AppUtils.isStorageReady());
        AppUtils.writeErrorLog("lost");
        File dir = new File(AppUtils.createErrorLogPath()).getParentFile();
        assertEquals(0, dir.list().length);
        Host.grantStorage();
        assertTrue(AppUtils.isStorageReady());
        // The removed state makes storage unready even with permission granted.
        ShadowEnvironment.setExternalStorageState("removed");
        assertFalse(AppUtils.isStorageReady());
        Host.mountStorage();
        AppUtils.writeErrorLog("trace 错误");
        File[] logs = dir.listFiles();
        assertEquals(1, logs.length);
        // The file is named by date and time to the second, with a .txt suffix, and holds the text
        // as UTF-8.
        assertTrue(logs[0].getName().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.txt"));
        assertEquals("trace 错误", new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void appUtilsAppFacts() throws Exception {
        // This version code 1 is what the update tests compare a reply's version against.
        assertEquals(1, AppUtils.getVersionCode());
        assertEquals("1.0", AppUtils.getVersionName());
        assertEquals("浏览器资源 asset\n", AppUtils.readAsset("sample.txt"));
        int id = app.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status bar height must equal the platform's status_bar_height dimension.
        assertEquals(app.getResources().getDimensionPixelSize(id), AppUtils.getStatusBarHeight());
        assertTrue(AppUtils.getStatusBarHeight() > 0);
        AppUtils.openDownloads();
        Intent downloads = Host.nextStarted();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, downloads.getAction());
        // The intent must carry FLAG_ACTIVITY_NEW_TASK, which lets it start an activity from
        // outside an activity.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, downloads.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        EditText input = new EditText(Host.startBrowser());
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that hideKeyboard has something to hide.
        imm.showSoftInput(input, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        AppUtils.hideKeyboard(input);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void keyboardAdjusterResizesTheContentAndTellsItsListener() {
        BrowserActivity browser = Host.startBrowser();
        final List<Boolean> heard = new ArrayList<>();
        // The listener is told true when the keyboard comes up and false when it goes down.
        SoftKeyboardAdjuster.attach(browser, up -> heard.add(up));
        View content = ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        int root = content.getRootView().getHeight();
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        // A display 300 px shorter than the root view reads as an open keyboard, and the content
        // is resized to the visible height.
        display.setHeight(root - 300);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(root - 300, content.getLayoutParams().height);
        display.setHeight(root);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        // With the full height back, the content height becomes the root height less the status
        // bar.
        assertEquals(root - AppUtils.getStatusBarHeight(), content.getLayoutParams().height);
        assertEquals(Arrays.asList(true, false), heard);
    }
}
