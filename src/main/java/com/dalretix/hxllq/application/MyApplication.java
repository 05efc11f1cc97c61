/*
 * Sets up app-wide state that other code reaches through static getters. Baidu StatService
 * analytics is configured first. Then the application context and a MainHandler are stored in
 * static fields. Last, a default uncaught-exception handler is installed that prints the crash,
 * may write it to an error log and then passes it on to the handler that was installed before.
 */
package com.dalretix.hxllq.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.baidu.mobstat.StatService;
import com.dalretix.hxllq.config.AppUtils;
import com.dalretix.hxllq.handler.MainHandler;

import java.io.IOException;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so static callers such as AppUtils get null if they run before the
     * Application has been created.
     */
    private static Context appContext;
    private static Handler mainHandler;

    public static Context getAppContext() {
        return appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public void onCreate() {
        StatService.setDebugOn(false);
        StatService.setAppKey("YOUR_BAIDU_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);
        StatService.setDebugOn(false);
        StatService.setAppKey("YOUR_BAIDU_APP_KEY");
        StatService.setStartType(true);
        StatService.autoTrace(this);
        super.onCreate();
        // Assigned after super.onCreate() and before the crash handler is installed, because the
        // handler reads getAppContext() when it checks the preference.
        appContext = this;
        // Created on the thread that runs onCreate, which for an Application is the main thread.
        mainHandler = new MainHandler();
        // Notify the main handler of the crash, optionally save the stack trace to storage, then
        // hand the crash on to the previous handler, which ends the process
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                mainHandler.sendEmptyMessage(1024);
                int numStackTrace = e.getStackTrace().length;
                // Joins every stack frame with a newline so the printed output and the log file
                // show one frame per line.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < numStackTrace; i++) {
                    sb.append(e.getStackTrace()[i] + "\n");
                }
                System.out.println(t.getName());
                System.out.println(e.toString());
                System.out.println(sb.toString());
                // Writing to storage happens only when the "1025" preference is true. Even then
                // writeErrorLog returns without writing when storage is not ready, and an
                // IOException is only printed so that the chaining below still runs.
                if (AppUtils.getPreferenceBoolean(getAppContext(), "1025", false)) {
                    try {
                        AppUtils.writeErrorLog(e.toString() + "\n" + sb.toString());
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (previousHandler != null) {
                    previousHandler.uncaughtException(t, e);
                }
            }
        });
    }
}
