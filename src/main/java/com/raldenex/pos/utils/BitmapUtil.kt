/*
 * Prepares bitmaps for printing. compressPic and toGrayscale draw onto a new white-filled bitmap
 * so transparent areas come out white, and resizeImage scales a bitmap to a given size.
 */
package com.raldenex.pos.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

object BitmapUtil {

    /**
     * 压缩图片：去掉透明通道，铺在白底上，转成RGB_565（打印时透明处不会变成黑色）
     */
    fun compressPic(bitmap: Bitmap): Bitmap {
        val target = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(target)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return target
    }

    /**
     * 缩放图片到指定宽高
     */
    fun resizeImage(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        // Each size is raised to at least 1 because createScaledBitmap rejects a zero or negative
        // size, e.g. a height of 0 becomes 1.
        return Bitmap.createScaledBitmap(bitmap, width.coerceAtLeast(1), height.coerceAtLeast(1), true)
    }

    /**
     * 转成灰度图
     */
    fun toGrayscale(bitmap: Bitmap): Bitmap {
        val target = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(target)
        val paint = Paint()
        // Saturation 0 maps every color to gray but keeps alpha, which is why the canvas is filled
        // with white first.
        paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return target
    }
}
