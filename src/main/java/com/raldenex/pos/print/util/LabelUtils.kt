/*
 * Turns a bitmap into TSPL bitmap bytes in two steps. bitmapToBWPix thresholds it into one byte
 * per pixel, and pixToLabelCmd packs eight pixels into each byte, with black as a 0 bit.
 */
package com.raldenex.pos.print.util

import android.graphics.Bitmap
import android.graphics.Color

object LabelUtils {

    /**
     * 位图转黑白像素：每个像素一个字节，1 为黑（打印），0 为白
     */
    fun bitmapToBWPix(bitmap: Bitmap): ByteArray {
        val pix = ByteArray(bitmap.width * bitmap.height)
        for (y in 0 until bitmap.height) {
            for (x in 0 until bitmap.width) {
                val color = bitmap.getPixel(x, y)
                // A weighted gray in percent, e.g. pure red (255,0,0) gives 76, which is below
                // 128, so it prints black.
                val gray = (Color.red(color) * 30 + Color.green(color) * 59 + Color.blue(color) * 11) / 100
                pix[y * bitmap.width + x] = if (gray < 128) 1 else 0
            }
        }
        return pix
    }

    /**
     * 黑白像素转TSPL BITMAP数据：每8个像素一个字节，高位在前；TSPL中位为0打印黑点
     */
    fun pixToLabelCmd(pix: ByteArray): ByteArray {
        // Trailing pixels that don't fill a whole byte are dropped, e.g. 20 pixels give 2 bytes.
        val data = ByteArray(pix.size / 8)
        for (k in data.indices) {
            var b = 0
            for (m in 0 until 8) {
                if (pix[k * 8 + m].toInt() == 0) {
                    b = b or (0x80 shr m)
                }
            }
            data[k] = b.toByte()
        }
        return data
    }
}
