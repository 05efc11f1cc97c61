/*
 * Handles app updates. checkUpdate checks the settings, permissions and storage, then fetches a
 * JSON description of the latest release on a background thread. When its "version" is newer than
 * the installed version code, it sends the JSON object to the main handler as message 1021.
 * downloadFile queues a URL with the system DownloadManager into the public Downloads folder and
 * opens the downloads screen. Failures are reported to the main handler as message 1019 or 1022.
 */
package com.dalretix.hxllq.dao;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;

import com.dalretix.hxllq.R;
import com.dalretix.hxllq.application.MyApplication;
import com.dalretix.hxllq.config.AppUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

public class AppUpdater {

    // Fetches the update info in the background and notifies the main handler when a newer version exists
    public static void checkUpdate(final Activity activity) {
        // Preference "1017" defaults to true; when it is false, no check is made.
        if (!AppUtils.getPreferenceBoolean(MyApplication.getAppContext(), "1017", true)) {
            return;
        }
        // Preference "1018" holds a time in milliseconds; no check is made until the clock has
        // passed it, and the default 0 never blocks.
        if (System.currentTimeMillis() < AppUtils.getPreferenceLong(MyApplication.getAppContext(), "1018", 0)){
            return;
        }
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!AppUtils.hasPermissions(activity, permissions)) {
            return;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // The network call runs on a new thread because it blocks. The result reaches the UI only
        // through the handler message.
        new Thread() {
            @Override
            public void run() {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder().url(MyApplication.getAppContext().getString(R.string.update_url)).build();
                try {
                    // Any failure here, such as no network, a missing body, invalid JSON or a
                    // missing "version" key, lands in the catch below and only prints a stack
                    // trace.
                    String responseString = okHttpClient.newCall(request).execute().body().string();
                    JSONObject remoteData = new JSONObject(responseString);
                    int remoteVersionCode = remoteData.getInt("version");
                    // Compared with the int versionCode, so the remote "version" must use the same
                    // numbering.
                    int currentVersionCode = MyApplication.getAppContext().getPackageManager().getPackageInfo(MyApplication.getAppContext().getPackageName(), 0).versionCode;
                    if (remoteVersionCode > currentVersionCode) {
                        Message message = Message.obtain();
                        // The whole parsed JSON goes along as obj, so the message's receiver can
                        // read any other fields from it.
                        message.obj = remoteData;
                        message.what = 1021;
                        MyApplication.getMainHandler().sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }.start();
    }

    /**
     * The file name is the text after the last "/", cut at the last "?" and trimmed to its final
     * 30 characters so the extension survives. For example, ".../app-release.apk?v=2" becomes
     * "app-release.apk". A URL ending in "/" gives an empty name, which sends message 1022.
     */
    public static void downloadFile(String url) {
        if (!AppUtils.isStorageReady()) {
            MyApplication.getMainHandler().sendEmptyMessage(1019);
            return;
        }
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        if (fileName.contains("?")) {
            fileName = fileName.substring(0, fileName.lastIndexOf("?"));
        }
        if (fileName.length() > 30) {
            fileName = fileName.substring(fileName.length() - 30);
        }
        if (TextUtils.isEmpty(fileName)) {
            MyApplication.getMainHandler().sendEmptyMessage(1022);
            return;
        }
        Uri uri = Uri.parse(url);
        DownloadManager downloadManager = (DownloadManager) MyApplication.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setTitle(fileName);
        request.setDescription(fileName);
        downloadManager.enqueue(request);
        AppUtils.openDownloads();
    }
}
