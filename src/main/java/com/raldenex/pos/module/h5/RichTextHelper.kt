/*
 * Turns an HTML string into styled text for a TextView and loads its inline images asynchronously
 * through Glide. setHtmlRichTextSetting unescapes entities, parses the HTML with an
 * ImageGetterHandler and enables link taps. Each image first gets a zero-size placeholder. When
 * Glide delivers the image, the drawable is stored in a map that all re-parses share, and the
 * whole content is parsed again on the view's thread so the image appears. adjustColorCodes
 * separately rewrites hex CSS colors as rgba() values.
 */
package com.raldenex.pos.module.h5

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.raldenex.pos.R

object RichTextHelper {

    /**
     * 借助Glide加载图片资源，并显示到TextView
     *
     */
    fun setHtmlRichTextSetting(
        tv: TextView,
        html: String,
        loadedDrawable: Drawable? = null
    ) {
        // Unescaping before parsing lets escaped markup such as &lt;b&gt; become real tags for
        // Html.fromHtml.
        val decodeContent = decodeHtml(html)
        val str = loadHtml2RichTextWithGlide(tv, decodeContent)
        tv.text = str
        // Without LinkMovementMethod, link spans in the parsed text would not respond to taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 借助Glide加载图片资源
     * @param tv TextView
     * @param content 富文本内容
     * @param loadedDrawables 已加载到的drawable对象, 按图片地址
     */
    private fun loadHtml2RichTextWithGlide(
        tv: TextView,
        content: String,
        loadedDrawables: MutableMap<String?, Drawable> = mutableMapOf()
    ): Spanned {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(
                content,
                Html.FROM_HTML_MODE_COMPACT
                        or Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                        or Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                        or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST,
                ImageGetterHandler(tv, content, loadedDrawables),
                null
            )
        } else {
            Html.fromHtml(content, ImageGetterHandler(tv, content, loadedDrawables), null)
        }
    }

    fun decodeHtml(html: String): String {
        // &amp; is replaced first, so &amp;lt; ends up as < rather than &lt;.
        return html.replace("&amp;", "&")
            .replace("&lt;", "<")
            .replace("&gt;", ">")
            .replace("&quot;", "\"")
            .replace("&#39;", "'")
    }

    fun adjustColorCodes(htmlContent: String): String {
        val colorCodeRegex = Regex("color:\\s*#([A-Fa-f0-9]{6,8})")
        return htmlContent.replace(colorCodeRegex) { matchResult ->
            val colorCode = matchResult.groupValues[1]
            // For example, #1A2B3C gives rgba(26, 43, 60, 1).
            val rgbaColor = if (colorCode.length == 6) {
                val r = colorCode.substring(0, 2).toInt(16)
                val g = colorCode.substring(2, 4).toInt(16)
                val b = colorCode.substring(4, 6).toInt(16)
                "rgba($r, $g, $b, 1)"
            } else {
                val r = colorCode.substring(0, 2).toInt(16)
                val g = colorCode.substring(2, 4).toInt(16)
                val b = colorCode.substring(4, 6).toInt(16)
                // Alpha is scaled to the 0..1 range, so #FF000080 gives 128/255.0, about 0.502.
                val alpha = colorCode.substring(6, 8).toInt(16) / 255.0
                "rgba($r, $g, $b, $alpha)"
            }
            "color: $rgbaColor"
        }
    }


    /**
     * 用于异步加载图片，会先显示占位图表，然加载完成后会使用 glide加载
     */
    class ImageGetterHandler(
        private val tv: TextView,
        private val content: String,
        private val loadedDrawables: MutableMap<String?, Drawable> = mutableMapOf()
    ) : Html.ImageGetter {

        override fun getDrawable(source: String?): Drawable? {

            // 如果有已加载的资源，直接使用
            loadedDrawables[source]?.let {
                return it
            }
            // 先加载本地默认资源
            val defaultDrawable = ResourcesCompat.getDrawable(
                tv.context.resources,
                R.drawable.rich_text_placeholder,
                null
            )
            // Zero bounds keep the placeholder from taking any space until the real image arrives.
            defaultDrawable?.setBounds(0, 0, 0, 0)

            Glide.with(tv.context).load(source).into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    val width = resource.intrinsicWidth
                    val height = resource.intrinsicHeight
                    // The image keeps its intrinsic size without scaling, and without bounds the
                    // image span would draw nothing.
                    resource.setBounds(0, 0, width, height)
                    loadedDrawables[source] = resource
                    // The content is parsed again with the filled map, so each loaded image
                    // triggers a full text rebuild; post runs that rebuild on the view's UI
                    // thread.
                    tv.post {
                        val str = loadHtml2RichTextWithGlide(tv, content, loadedDrawables)
                        tv.text = str
                    }
                }
            })
            // If the placeholder resource cannot be loaded, an empty DrawableContainer is returned
            // instead of null.
            return defaultDrawable ?: DrawableContainer()
        }
    }
}
