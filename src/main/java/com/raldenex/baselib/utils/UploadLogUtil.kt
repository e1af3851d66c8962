/*
 * Each helper first logs to Logcat at debug, warning or error level to match its purpose, then
 * passes the same data to Sentry.
 */
package com.raldenex.baselib.utils

import android.util.Log
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel

/**
 * 日志上报（Sentry）
 * addLogToPush：记入待上报日志（Sentry 面包屑），随下一次上报的消息/异常一起上传
 * uploadMessage / uploadThrowable：立即上报
 */
object UploadLogUtil {

    private const val TAG_LOGIC = "logic"

    /**
     * 记一条日志，随下一次上报一起上传
     */
    fun addLogToPush(tag: String, msg: String) {
        Log.d(tag, msg)
        Sentry.addBreadcrumb(Breadcrumb().apply {
            category = tag
            message = msg
            level = SentryLevel.INFO
        })
    }

    /**
     * 记一条业务逻辑日志，随下一次上报一起上传
     */
    fun addLogicToPush(msg: String) {
        addLogToPush(TAG_LOGIC, msg)
    }

    /**
     * 上报一条消息
     */
    fun uploadMessage(tag: String, message: String) {
        Log.w(tag, message)
        // withScope limits the "tag" tag to this one capture; the message text also carries the
        // tag, so tag pay with text timeout sends "[pay] timeout".
        Sentry.withScope { scope ->
            scope.setTag("tag", tag)
            Sentry.captureMessage("[$tag] $message", SentryLevel.WARNING)
        }
    }

    /**
     * 上报一个异常
     */
    fun uploadThrowable(tag: String, throwable: Throwable) {
        // A throwable without a message logs an empty text plus its stack trace.
        Log.e(tag, throwable.message ?: "", throwable)
        Sentry.withScope { scope ->
            scope.setTag("tag", tag)
            Sentry.captureException(throwable)
        }
    }
}
