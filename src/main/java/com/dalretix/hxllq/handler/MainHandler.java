/*
 * Turns messages handled on the main thread into feedback for the user. Four what codes each
 * become a short toast, and 1021 carries a JSONObject that becomes an update dialog. The dialog's
 * confirm button hands the object's url to AppUpdater.downloadFile, so a download starts only
 * after the user agrees.
 */
package com.dalretix.hxllq.handler;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.dalretix.hxllq.BrowserActivity;
import com.dalretix.hxllq.R;
import com.dalretix.hxllq.application.MyApplication;
import com.dalretix.hxllq.dao.AppUpdater;

import org.json.JSONObject;

/**
 * 主线程上的消息处理：更新提示、下载和崩溃的结果提示
 */
public class MainHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        // A what code not listed here is ignored.
        switch (msg.what) {
            case 1019:
                toast(R.string.need_storage);
                break;
            case 1021:
                showUpdateDialog((JSONObject) msg.obj);
                break;
            case 1022:
                toast(R.string.download_error);
                break;
            case 1023:
                toast(R.string.download_complete);
                break;
            case 1024:
                toast(R.string.app_error);
                break;
        }
    }

    private void toast(int resId) {
        // Uses the application context, so the toast does not depend on which screen is in front.
        Toast.makeText(MyApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    private void showUpdateDialog(JSONObject update) {
        // A dialog needs a live activity window, so nothing is shown while BrowserActivity is
        // finishing. optString gives an empty string for an absent key, so a reply without content
        // or url still builds a dialog.
        if (BrowserActivity.getInstance().isFinishing()) {
            return;
        }
        final String url = update.optString("url");
        new AlertDialog.Builder(BrowserActivity.getInstance()).setTitle(R.string.update_tip).setIcon(R.drawable.app)
                .setMessage(update.optString("content")).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUpdater.downloadFile(url);
                    }
                }).create().show();
    }
}
