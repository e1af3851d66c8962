/*
 * Shows toasts from any thread: empty messages are ignored, and calls made off the main thread are
 * posted to a lazily built main-looper Handler. Each new toast cancels the one recorded in
 * ToastConfig.
 */
package com.raldenex.baselib.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * 在主线程显示 Toast
 * @param isLong true: Toast.LENGTH_LONG
 */
fun showToast(msg: String, isLong: Boolean = false) {
    if (msg.isEmpty()) return
    if (Looper.myLooper() == Looper.getMainLooper()) {
        showOnMain(msg, isLong)
    } else {
        mainHandler.post { showOnMain(msg, isLong) }
    }
}

/**
 * 在主线程显示 Toast
 * @param isLong true: Toast.LENGTH_LONG
 */
@JvmName("showToastOf")
fun String.showToast(isLong: Boolean = false) {
    showToast(this, isLong)
}

private fun showOnMain(msg: String, isLong: Boolean) {
    // Cancelling first means a burst of calls leaves only the newest message on screen.
    ToastConfig.currentToast?.cancel()
    val toast = Toast.makeText(
        ToastConfig.context,
        msg,
        if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
    )
    ToastConfig.currentToast = toast
    toast.show()
}
