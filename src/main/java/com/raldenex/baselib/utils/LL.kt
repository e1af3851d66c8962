/*
 * Writes debug and error lines to Logcat under the single tag LL.
 */
package com.raldenex.baselib.utils

import android.util.Log

/**
 * 日志
 */
object LL {

    const val TAG = "LL"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
