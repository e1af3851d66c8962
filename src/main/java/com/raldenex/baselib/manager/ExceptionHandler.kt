/*
 * Logs a throwable's message (empty when null) and each stack frame as its own line, then reports
 * the throwable to Sentry. Any Exception raised during this is swallowed.
 */
package com.raldenex.baselib.manager

import android.util.Log
import io.sentry.Sentry

object ExceptionHandler {

    const val TAG = "ExceptionHandler"

    fun handleException(e: Throwable) {
        try {
            Log.e(TAG, e.message ?: "")
            e.stackTrace.forEach {
                Log.e(TAG, it.toString())
            }
            uploadException(e)
        } catch (e: Exception) {
        }
    }

    private fun uploadException(e: Throwable) {
        Sentry.captureException(e)
    }

}
