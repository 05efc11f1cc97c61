/*
 * Static helpers shared across the app for package version lookup, URL parsing, runtime
 * permissions, toasts, assets, the soft keyboard, crash-log files and a single SharedPreferences
 * file. Most methods take their Context from MyApplication.getAppContext(), so they need the
 * Application to have been created first. writeErrorLog builds on isStorageReady and
 * createErrorLogPath, which in turn uses ensureDirectory. Every preference getter and setter works
 * on the same file, named "config".
 */
package com.dalretix.hxllq.config;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.dalretix.hxllq.BrowserActivity;
import com.dalretix.hxllq.application.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppUtils {
    /**
     * Looks up this app's own package with flags 0, so only the basic fields such as the version
     * code and version name are filled.
     */
    public static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        return MyApplication.getAppContext().getPackageManager().getPackageInfo(MyApplication.getAppContext().getPackageName(), 0);
    }

    /**
     * Does nothing when the path already exists, and ignores the result of mkdirs, so a failure
     * shows up only when a file is later written there.
     */
    public static void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The cast keeps the low 32 bits of the long code. On Android P and later those bits are the
     * plain versionCode, because the major version sits in the upper 32 bits.
     */
    public static int getVersionCode() throws PackageManager.NameNotFoundException {
        return (int) getVersionCodeLong();
    }

    /**
     * Uses getLongVersionCode on API 28 and up and the older int versionCode field below that.
     */
    public static long getVersionCodeLong() throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = getPackageInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return packageInfo.getLongVersionCode();
        }
        return packageInfo.versionCode;
    }

    public static String getVersionName() throws PackageManager.NameNotFoundException {
        return getPackageInfo().versionName;
    }

    public static String getHost(String url) {
        if (!url.startsWith("http")) return "";
        String result = url.substring(url.indexOf("://") + 3);
        int end = result.indexOf("/");
        return end < 0 ? result : result.substring(0, end);
    }

    /**
     * Only the permissions that are not yet granted are requested. If all are already granted,
     * requestPermissions is still called, with an empty array and the same request code.
     */
    public static void requestPermissions(Activity activity, String[] rawPermissions, int requestCode) {
        List<String> checkedPermissions = new ArrayList<>();
        for (String perm : rawPermissions) {
            if (ActivityCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                checkedPermissions.add(perm);
            }
        }
        int length = checkedPermissions.size();
        String[] permissions = new String[length];
        for (int i = 0; i < length; i++) {
            permissions[i] = checkedPermissions.get(i);
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Returns true only when every permission is granted, so an empty array gives true.
     */
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        for (String perm : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void showToast(String message) {
        Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();

    }

    /**
     * Storage counts as ready only when both read and write external-storage permissions are
     * granted to the browser activity and external storage is mounted.
     */
    public static boolean isStorageReady() {//是否储存设备准备就绪
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!AppUtils.hasPermissions(BrowserActivity.getInstance(), permissions)) {
            return false;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }

    public static String getFileExtension(String url) {
        String extension = "";
        if (url.contains("?")) {
            url = url.substring(0, url.indexOf("?"));
        }
        String[] pathParts = url.split("/");
        if (pathParts.length > 3) {
            String lastPart = pathParts[pathParts.length - 1];
            if (lastPart.contains(".")) {
                int index = lastPart.lastIndexOf(".");
                if (lastPart.contains("?")) {
                    int end = lastPart.indexOf("?");
                    if (end > index + 1) {
                        extension = lastPart.substring(index + 1, end);
                    }
                } else {
                    extension = lastPart.substring(index + 1);
                }
            }
        }
        return extension;
    }

    /**
     * Reads the platform's "status_bar_height" dimension. Returns 0 when that resource id is not
     * found.
     */
    public static int getStatusBarHeight() {
        int result = 0;
        int resourceId = MyApplication.getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = MyApplication.getAppContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Reads the whole asset in one read sized by available() and decodes it as UTF-8. An
     * IOException from open or read reaches the caller.
     */
    public static String readAsset(String assetFileName) throws IOException {
        AssetManager manager = MyApplication.getAppContext().getAssets();
        InputStream inputStream = manager.open(assetFileName);
        int len = inputStream.available();
        byte[] bytesContent = new byte[len];
        inputStream.read(bytesContent);
        inputStream.close();
        return new String(bytesContent, 0, len, "utf-8");
    }

    /**
     * Uses the EditText's window token, so the field must be attached to a window for the keyboard
     * to be hidden.
     */
    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) MyApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Creates the error directory under external storage if needed. The file is named after the
     * current time with hyphens in place of colons, for example "2000-01-01 12-30-05.txt". Two
     * calls within the same second return the same path.
     */
    public static String createErrorLogPath() {
        String errorLogDir = Environment.getExternalStorageDirectory() + "/feixiang/error/";
        ensureDirectory(errorLogDir);
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        return errorLogDir + simpleDateFormat.format(date) + ".txt";
    }

    /**
     * Returns without writing when isStorageReady() is false. new FileWriter(path) truncates any
     * existing file at that path, and the writer is closed in finally even if the write fails.
     */
    public static void writeErrorLog(String data) throws IOException {
        if (!isStorageReady()) return;
        String path = createErrorLogPath();
        FileWriter fileWriter = new FileWriter(path);
        try {
            fileWriter.write(data);
            fileWriter.flush();
        } finally {
            fileWriter.close();
        }
    }

    /**
     * The single SharedPreferences file name shared by all the preference helpers below.
     */
    private static final String CONFIG = "config";

    /**
     * Each save helper commits synchronously and returns commit()'s result, which is true when the
     * value reached storage.
     */
    public static boolean savePreferenceInt(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean savePreferenceLong(Context context, String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static boolean savePreferenceString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean savePreferenceBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * Each getter returns defaultValue when the key is missing from the "config" file.
     */
    public static int getPreferenceInt(Context context, String key, int defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static long getPreferenceLong(Context context, String key, long defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defaultValue);
    }

    public static String getPreferenceString(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    public static boolean getPreferenceBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context rather than from an Activity.
     */
    public static void openDownloads() {
        Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getAppContext().startActivity(i);
    }
}
