/*
 * Holds the context and the last-shown toast that the toast helpers share across calls.
 */
package com.raldenex.baselib.utils

import android.content.Context
import android.widget.Toast
import com.raldenex.baselib.base.BaseApplication

/**
 * Toast 配置
 */
object ToastConfig {

    private var appContext: Context? = null

    /**
     * 正在显示的 Toast，新的 Toast 显示前取消它，避免排队
     */
    internal var currentToast: Toast? = null

    /**
     * Toast 所用的 Context，未初始化时使用 BaseApplication.appContext
     */
    internal val context: Context
        get() = appContext ?: BaseApplication.appContext

    fun initConfig(context: Context) {
        // Keeps the application context, which outlives any Activity passed in; the given context
        // is used only if that is null.
        appContext = context.applicationContext ?: context
    }
}
