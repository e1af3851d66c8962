/*
 * Fetches an image from a URL through Glide as a Bitmap sized to the given width and height.
 */
package com.raldenex.pos.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import java.util.concurrent.ExecutionException

object BitmapDownloadUtil {
  // 阻塞等待下载完成，失败时返回null
  fun downloadBitmap(
    context: Context,
    width: Int,
    height: Int,
    logoUrl: String,
  ): Bitmap? {
    // Only these two checked exceptions are caught; any other exception thrown by the load
    // propagates to the caller.
    try {
      return Glide.with(context)
        .asBitmap().load(logoUrl).submit(width, height).get() // 指定宽高
    } catch (e: ExecutionException) {
      e.printStackTrace()
    } catch (e: InterruptedException) {
      e.printStackTrace()
    }

    return null
}
}
