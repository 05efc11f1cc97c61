/*
 * Starts the main browser screen. It records itself as the static instance that other code reaches
 * through getInstance, asks for both storage permissions when any is missing, and starts an update
 * check. The settings button opens BrowserSetActivity for a result, and onActivityResult turns the
 * returned list of choices into clearing history, searches or cookies.
 */
package com.dalretix.hxllq;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.dalretix.hxllq.config.AppUtils;
import com.dalretix.hxllq.dao.AppUpdater;
import com.dalretix.hxllq.dao.HistoryDao;
import com.dalretix.hxllq.dao.SearchDao;

import java.util.ArrayList;

/**
 * 浏览器主页面：申请存储权限、检查更新，并打开浏览器设置。
 */
public class BrowserActivity extends BaseActivity {
    private static BrowserActivity instance;

    public static BrowserActivity getInstance() {
        return instance;
    }

    @Override
    public void initContent(Bundle bundle) {
        // Set before anything else, so getInstance returns this screen from the start of
        // initContent. It is overwritten whenever another instance runs initContent.
        instance = this;
        setContentView(R.layout.activity_browser);
        findViewById(R.id.btn_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, BrowserSetActivity.class), 1);
            }
        });
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Android refuses a request with no permission in it, so one is made only while some are denied.
        if (!AppUtils.hasPermissions(this, storage)) {
            AppUtils.requestPermissions(this, storage, 1);
        }
        AppUpdater.checkUpdate(this);
    }

    /**
     * 设置页面返回 1 时，按 R.array.clear 的顺序清除所选的记录
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 1 || data == null) {
            return;
        }
        // Each index picks one store, and several may be given. Any other value is skipped, so an
        // empty list clears nothing but still shows the success toast.
        ArrayList<Integer> checkArr = (ArrayList<Integer>) data.getSerializableExtra("checkArr");
        for (int which : checkArr) {
            if (which == 0) {
                new HistoryDao().clearTable();
            } else if (which == 1) {
                new SearchDao().clearTable();
            } else if (which == 2) {
                // Null means no callback is wanted when the cookie removal finishes.
                CookieManager.getInstance().removeAllCookies(null);
            }
        }
        Toast.makeText(context, R.string.clear_success, Toast.LENGTH_SHORT).show();
    }
}
