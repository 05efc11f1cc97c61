/*
 * Posts an empty message with what 1023 to the application's main handler when a broadcast intent
 * carries a download id above 0.
 */
package com.dalretix.hxllq.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalretix.hxllq.application.MyApplication;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // -1 is returned when the extra is absent, so the check below also drops missing ids.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downloadId > 0) {
            MyApplication.getMainHandler().sendEmptyMessage(1023);
        }
    }

}
