package com.raldenex.pos.print.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.raldenex.pos.MainApplication
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 下载图片，并且返回对应的bitmap
 * @param size 代表要获取的分辨率-单位毫米，默认58
 * @param src 代表远端地址
 * @return bitmap
 */
suspend fun getImg(size: Int = 58, src: String): Bitmap? = suspendCoroutine {
    // 目标尺寸：毫米数 * 8
    Glide
        .with(MainApplication.instance)
        .asBitmap()
        .load(src)
        .into(object : SimpleTarget<Bitmap>(size * 8, size * 8) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                it.resume(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                it.resume(null)
            }
        })
}
