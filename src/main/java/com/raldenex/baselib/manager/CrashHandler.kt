/*
 * init sends uncaught throwables from the main thread and from all other threads to
 * ExceptionHandler.
 */
package com.raldenex.baselib.manager

import android.os.Handler
import android.os.Looper

object CrashHandler {

    private const val TAG = "CrashHandler"

    fun init() {
        setMainThreadCrashHandler()
        setSubThreadCrashHandler()
    }

    private fun setMainThreadCrashHandler() {
        // Posting makes this block run inside the main looper. Each Throwable that escapes a
        // message is handled and Looper.loop restarts, so the main thread keeps processing
        // messages.
        Handler(Looper.getMainLooper()).post {
            while (true) {
                try {
                    Looper.loop()
                } catch (e: Throwable) {
                    ExceptionHandler.handleException(e)
                }
            }
        }
    }

    private fun setSubThreadCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            ExceptionHandler.handleException(throwable)
        }
    }
}
