/*
 * Every method is empty, so unlike the real analytics SDK no debug flag, app key or start tracing
 * takes effect and nothing is reported.
 */
package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's StatService, which no package registry serves. It takes the
 * calls that MyApplication makes and sends nothing anywhere.
 */
public class StatService {

    public static void setDebugOn(boolean on) {
    }

    public static void setAppKey(String key) {
    }

    public static void setStartType(boolean type) {
    }

    public static void autoTrace(Context context) {
    }
}
