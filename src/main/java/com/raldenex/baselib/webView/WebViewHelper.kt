/*
 * Manages one lazily created WebView that either loads a URL or renders an HTML string, and
 * attaches it to a given container. initWebView builds the view once with its settings,
 * WebViewClient, WebChromeClient and JavaScript bridge, then loads content and moves the view into
 * the container. In rich-text mode the client refetches image URLs whose Signature value needed
 * percent-encoding through Glide, and sends clicked links to an external activity. Messages posted
 * by page script reach the registered H5MessageListener. destroy either blanks and detaches the
 * view for reuse or, with isAllDestroy, tears it down so the next initWebView creates a new one.
 */
package com.raldenex.baselib.webView

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.utils.UploadLogUtil

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import javax.inject.Inject

import logcat.logcat

class WebViewHelper @Inject constructor() {

    /**
     * Volatile so readers outside the synchronized initWebView see the latest reference; it is
     * null before the first init and again after destroy(true).
     */
    @Volatile
    private var webView: WebView? = null
    private var h5MessageListener: H5MessageListener? = null

    companion object {
        const val URL = "URL"
        const val RICH_TEXT = "RICH_TEXT"
        const val WEB_CACHE_PATH = "/webCache"
    }

    /**
     * The WebView is built only when none exists; later calls reuse it and only load content and
     * reparent it. A null loadContent keeps the current page, and a null container leaves the view
     * where it is. baseUrl is overwritten with loadContent on every call, including HTML and null.
     */
    @Synchronized
    fun initWebView(container: ViewGroup?, loadContent: String?, richTextOrUrl: Boolean = false) {
        logcat { "initWebView container:$container, loadContent:$loadContent, richOrUrl:$richTextOrUrl hasWebView: ${webView != null}" }
        baseUrl = loadContent
        if (webView == null) {
            webView = WebView(BaseApplication.appContext)
            if (!richTextOrUrl) {
                baseUrl = loadContent
            }
            webView!!.isEnabled = true
            initSetting()
            initWebViewClient()
            initWebChromeClient()
            addJsInterface()
        }
        loadContent?.apply {
            if (richTextOrUrl) {
                // loadData reads its data as URL-encoded, so a raw '#' would start a fragment and
                // cut off the rest of the HTML; escaping it to %23 keeps the whole text.
                webView!!.loadData(
                    this.replace("#", "%23").trimIndent() + "\n\n", "text/html", "UTF-8"
                )
                // The tag switches the client's behaviour: RICH_TEXT turns on image interception
                // and external link handling.
                webView!!.tag = RICH_TEXT
            } else {
                webView!!.tag = URL
                webView!!.loadUrl(this)
            }
        }
        container?.apply {
            (webView!!.parent as? ViewGroup)?.removeView(webView)
            addView(webView!!)
            webView!!.requestFocus()
        }
    }

    fun hasInitWebView() = webView != null
    fun isWebViewShow(): Boolean {
        return webView?.parent != null
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSetting() {
        webView?.apply {
            settings.let {
                it?.javaScriptEnabled = true
                it?.domStorageEnabled = true
                it?.allowFileAccess = true
                it?.setSupportZoom(true)
                it?.databaseEnabled = true
                it?.allowFileAccess = true
                it?.blockNetworkImage = false
                // Lets HTTPS pages load HTTP resources without them being blocked.
                it?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                it?.cacheMode = WebSettings.LOAD_DEFAULT
                it?.setAppCachePath(BaseApplication.appContext.filesDir.absolutePath + WEB_CACHE_PATH)
                it?.setAppCacheEnabled(true)
            }

        }
    }

    /**
     * 向当前webView添加JavaScript接口
     */
    private fun addJsInterface() {
        // Page script reaches the inner WebViewInterface below as
        // window.ReactNativeWebView.postMessage.
        webView?.addJavascriptInterface(WebViewInterface(webView!!), "ReactNativeWebView")
    }

    private fun initWebViewClient() {
        webView?.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                webView: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                logcat { "onReceivedError: $errorCode, description: $description, url: $failingUrl" }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The error is reported remotely and the load cancelled, so a page with a
                // certificate error is not shown.
                UploadLogUtil.uploadMessage("webview", "onReceivedSslError: $error")
                handler?.cancel()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

            override fun onPageFinished(view: WebView, url: String) {}

            /**
             * 处理网络请求
             */
            override fun shouldInterceptRequest(
                view: WebView?, request: WebResourceRequest?
            ): WebResourceResponse? {
                // Pages loaded by URL always get default handling; only rich-text content is
                // intercepted.
                if (view?.tag != RICH_TEXT) return super.shouldInterceptRequest(view, request)
                var url: String? = null
                request?.let {
                    it.url?.apply {
                        // Only http and https requests get their Signature value percent-encoded;
                        // other schemes are kept unchanged.
                        url = if (this.toString().substring(0, 4).lowercase() == "http") {
                            encodeSignature(this.toString())
                        } else this.toString()

                    }
                }
                // Glide is used only for image-like URLs that encoding actually changed, e.g.
                // "Signature=a+b" becoming "Signature=a%2Bb"; otherwise WebView fetches the
                // resource itself.
                if (url != null && isImageUrl(url!!) && url != request!!.url.toString()) {
                    return loadImageWithGlide(url!!)
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {
                // In rich text, a clicked link opens in an ACTION_VIEW activity and the WebView
                // does not navigate.
                if (view?.tag == RICH_TEXT && request?.url != null) {
                    ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            // In this older overload, only tel: URLs are reported as handled; every other URL
            // loads in the WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?) =
                url?.startsWith("tel:") == true
        }
    }

    /**
     * loadingUrl 是否是图片url
     */
    private fun isImageUrl(loadingUrl: String): Boolean {
        // Case-sensitive substring match anywhere in the URL, so ".PNG" does not match while a
        // query containing ".png" does.
        return (loadingUrl.contains(".jpg") || loadingUrl.contains(".jpeg") || loadingUrl.contains(
            ".png"
        ) || loadingUrl.contains(".svg") || loadingUrl.contains(".webp"))
    }

    private fun initWebChromeClient() {
        webView?.apply {
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    logcat { "onProgressChanged, newProgress:$newProgress, view:$view" }
                }
            }
        }
    }

    private var baseUrl: String? = null
    val lastUrl get() = baseUrl


    /**
     * @param isAllDestroy 为true时清除所有Cache并销毁webView
     */
    fun destroy(isAllDestroy: Boolean = false) {
        webView?.apply {
            loadData("<html><body></body></html>", "text/html", "UTF-8")
            h5MessageListener = null
            clearHistory()
            (parent as? ViewGroup)?.removeView(this)
            if (isAllDestroy) {
                clearCache(true)
                destroy()
            }
        }
        // Clearing the reference makes hasInitWebView false, so the next initWebView builds a new
        // view.
        if (isAllDestroy) webView = null
    }

    fun reload() {
        webView?.reload()
    }

    fun registerH5MessageListener(listener: H5MessageListener) {
        h5MessageListener = listener
    }

    fun clearWebCacheIncludeDisk() {
        webView?.clearCache(true)
    }

    /**
     * WebView calls postMessage on a background thread, not the main thread; it forwards each
     * message to the current listener, if one is set.
     */
    inner class WebViewInterface(private val webView: WebView) {
        @JavascriptInterface
        fun postMessage(message: String) {
            logcat { "postMessage:$message" }
            h5MessageListener?.onMessage(message)
        }
    }


    interface H5MessageListener {
        fun onMessage(message: String)
    }


    /**
     * encode 签名部分
     * @param url String
     * @return String
     */
    fun encodeSignature(url: String): String {
        val prefix = "Signature="
        val startIndex = url.indexOf(prefix)
        if (startIndex == -1) {
            return url
        }
        val endIndex = url.indexOf("&", startIndex + prefix.length).let {
            if (it == -1) url.length else it
        }
        val originSignature = url.substring(startIndex + prefix.length, endIndex)
        try {
            val encodedSignature = URLEncoder.encode(originSignature, "UTF-8")
            return url.replace(originSignature, encodedSignature)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return url
    }

    /**
     * 使用glide 加载图片
     */
    private fun loadImageWithGlide(url: String): WebResourceResponse? {
        return try {
            val maxWidth = webView?.width ?: 0
            val zoomMaxWidth = maxWidth * 0.66
            logcat { " maxWidth: $maxWidth    zoomMaxWidth $zoomMaxWidth" }
            val option = RequestOptions().override(zoomMaxWidth.toInt(), SIZE_ORIGINAL)
                .centerInside()
            val bitmap: Bitmap =
                Glide.with(BaseApplication.appContext).asBitmap().load(url).apply(option).submit().get()
            ByteArrayOutputStream().run {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                val imageIs = ByteArrayInputStream(this.toByteArray())
                val response = WebResourceResponse("image/png", "UTF-8", imageIs)
                response
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
