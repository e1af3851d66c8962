// Stand-in for the Aliyun SDK's LogUtil (not served): debug and error lines to the Android log.
package com.alibaba.sdk.android.tbrest.utils;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
