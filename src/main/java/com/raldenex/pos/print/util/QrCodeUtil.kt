/*
 * Encodes text as a QR code with ZXing and paints the module matrix into an ARGB_8888 bitmap of
 * the requested size. Returns null when the content is empty, a size is not positive, or encoding
 * fails.
 */
package com.raldenex.pos.print.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeUtil {

    /**
     * 生成二维码图片，失败时返回null
     */
    fun createQRCodeBitmap(content: String, width: Int, height: Int): Bitmap? {
        if (content.isEmpty() || width <= 0 || height <= 0) {
            return null
        }
        return try {
            // UTF-8 sets the encoding used for the content, and a margin of 1 keeps the quiet zone
            // to a single module.
            val hints = mapOf(
                EncodeHintType.CHARACTER_SET to "UTF-8",
                EncodeHintType.MARGIN to 1
            )
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    // Row-major order: index y * width + x, which matches createBitmap's pixel
                    // layout.
                    pixels[y * width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
