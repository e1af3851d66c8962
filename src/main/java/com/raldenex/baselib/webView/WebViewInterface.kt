/*
 * Standalone JavaScript bridge whose postMessage only logs each message it receives from page
 * script.
 */
package com.raldenex.baselib.webView

import android.webkit.JavascriptInterface
import android.webkit.WebView

import logcat.logcat

class WebViewInterface(private val webView: WebView) {

    @JavascriptInterface
    fun postMessage(message: String) {
        logcat { "postMessage:$message" }
    }
}
