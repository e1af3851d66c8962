/*
 * Builds ESC/POS byte sequences for receipt printing, and callers concatenate the results in print
 * order before sending them. Text is encoded as GBK, and style commands come from the constants in
 * EscCmderKt. Bitmaps become one GS v 0 raster block through initGSv0Command and bitmapToBytes.
 * That block is preceded by an alignment command and followed by a reset and a line feed.
 */
package com.raldenex.pos.print.command

import android.graphics.Bitmap
import com.raldenex.pos.data.model.PrinterConnectEnum
import java.nio.charset.Charset
import kotlin.math.ceil

object EscCmder {


    /**
     * An amount of zero or less returns an empty array.
     */
    fun addNewLine(amount: Int = 1): ByteArray {
        var command = byteArrayOf()
        for (i in 0 until amount) {
            command += LF
        }
        return command
    }

    fun addResetPrinter(): ByteArray {
        return RESET
    }


    fun addText(text: String): ByteArray {
        // No line feed is appended, so callers add one with addNewLine.
        return text.toByteArray(Charset.forName("GBK"))
    }

    fun addBitmap(bitmap: Bitmap, align: String = "center"): ByteArray {
        var result = byteArrayOf()
        val mBitmap = bitmapToBytes(bitmap)
        // Any other align string adds no alignment command, so the printer keeps whatever
        // alignment is already set.
        when (align) {
            "center" -> result += addAlignment(AlignmentEnum.CENTER)
            "right" -> result += addAlignment(AlignmentEnum.RIGHT)
            "left" -> result += addAlignment(AlignmentEnum.LEFT)
        }
        // The reset after the image clears the alignment set above and every other mode, so the
        // text that follows starts from printer defaults.
        return byteArrayOf() +
                result +
                mBitmap +
                addResetPrinter() +
                addNewLine()
    }

    fun addCutPaper(feedLines: Int, connectType: PrinterConnectEnum): ByteArray {
        val isSunmiPrinter = connectType == PrinterConnectEnum.Sunmi
        // Feeds feedLines blank lines before the cut; a Sunmi connection gets SUMNI_CUT and any
        // other connection gets COMMOM_CUT.
        return byteArrayOf() + addNewLine(feedLines) +
                if (isSunmiPrinter) SUMNI_CUT else COMMOM_CUT
    }

    /**
     * Open cash box command,pos
     */
    fun openEscCashBox(): ByteArray {
        return byteArrayOf(0x1b, 'p'.code.toByte(), 0x00, 0x3C, 0xFF.toByte())
    }

    /**
     * Sunmi open cash drawer command.
     */
    fun sunmiOpenEscCashBox(): ByteArray {
        return byteArrayOf(0x10, 20, 0, 0, 0)
    }

    //Double Height Command
    fun addDoubleHeight(): ByteArray {
        return TEXT_SIZE_DOUBLE_HEIGHT
    }

    //Double Width Command
    fun addDoubleWidth(): ByteArray {
        return TEXT_SIZE_DOUBLE_WIDTH
    }

    //Text Weight Command
    fun addTextWeight(textWeightEnum: TextWeightEnum): ByteArray {
        return when (textWeightEnum) {
            TextWeightEnum.NORMAL -> TEXT_WEIGHT_NORMAL
            TextWeightEnum.BOLD -> TEXT_WEIGHT_BOLD
        }
    }

    //TextSize Command
    fun addTextSize(textSizeEnum: TextSizeEnum): ByteArray {
        return when (textSizeEnum) {
            TextSizeEnum.NORMAL -> TEXT_SIZE_NORMAL
            TextSizeEnum.BIG -> TEXT_SIZE_BIG
            TextSizeEnum.BIG_2 -> TEXT_SIZE_BIG_2
            TextSizeEnum.BIG_3 -> TEXT_SIZE_BIG_3
        }
    }

    //Text Align Command
    fun addAlignment(alignmentEnum: AlignmentEnum): ByteArray {
        return when (alignmentEnum) {
            AlignmentEnum.LEFT -> TEXT_ALIGN_LEFT
            AlignmentEnum.CENTER -> TEXT_ALIGN_CENTER
            AlignmentEnum.RIGHT -> TEXT_ALIGN_RIGHT
        }
    }

    /**
     * Initialize GS v 0 m xL xH yL yH d1….dk command.  GS v 0 is original ESC/POS mode command to print image.
     */
    private fun initGSv0Command(bytesByLine: Int, bitmapHeight: Int): ByteArray {
        // Width in bytes and height in dots are each split into low and high bytes; for example,
        // 48 bytes and 300 rows give xL 48, xH 0, yL 44 and yH 1, since 1*256+44 = 300.
        val xL = bytesByLine % 256
        val xH = bytesByLine / 256
        val yL = bitmapHeight % 256
        val yH = bitmapHeight / 256
        val offset = 8
        // The buffer is sized for the 8-byte header plus every raster byte, and bitmapToBytes
        // fills it starting at index 8.
        val command = ByteArray(bytesByLine * bitmapHeight + offset)
        command[0] = 0x1D  //GS
        command[1] = 'v'.code.toByte()
        command[2] = '0'.code.toByte() //Binary
        command[3] = 0x00  //m
        command[4] = xL.toByte()
        command[5] = xH.toByte()
        command[6] = yL.toByte()
        command[7] = yH.toByte()
        return command
    }

    /**
     * Convert Bitmap to GS v 0 raster bytes. With gradient, pixels are compared against an ordered
     * dither threshold; otherwise a pixel prints black when any color channel is below 160.
     */
    private fun bitmapToBytes(bitmap: Bitmap, gradient: Boolean = false): ByteArray {
        val w = bitmap.width
        val h = bitmap.height
        // Rows are padded to whole bytes; for example, a width of 100 gives ceil(12.5) = 13 bytes,
        // and the last 4 bits of each row stay 0.
        val bytesByLine = ceil(w / 8F).toInt()
        val command = initGSv0Command(bytesByLine, h)
        var offset = 8

        val pixelMaxValue = 255 * 3
        // This is 765 / 95, about 8.05, so the largest threshold, at index 15 and y%6 = 5, is 8.05
        // * 95 = 765.
        val blockSize = (pixelMaxValue / 95.toDouble())
        var rowIndex = 0
        var lowBlockSize = 0
        for (y in 0 until h) {
            // threshold index starts from the row's offset and advances per visible pixel
            lowBlockSize = rowIndex
            for (x in 0 until w step 8) {
                var byte = 0
                for (i in 0..7) {
                    // Padding bits past the width stay 0 and do not advance the threshold index.
                    if (x + i < w) {
                        val pixel = bitmap.getPixel(x + i, y)
                        val r = (pixel shr 16) and 0xFF
                        val g = (pixel shr 8) and 0xFF
                        val b = (pixel) and 0xFF
                        // The leftmost pixel goes into the most significant bit, and the alpha
                        // byte is never read, so a transparent pixel with zero colour bytes prints
                        // black.
                        if (!gradient && (r < 160 || g < 160 || b < 160)) byte = byte or (0x80 shr i)
                        else if (gradient && (r + g + b < blockSize * (lowBlockSize * 6 + y % 6))) byte =
                            byte or (0x80 shr i)
                        // The index steps by 5 and wraps modulo 16 to stay within 0..15; for
                        // example, 15 + 5 = 20 becomes 4.
                        lowBlockSize += 5
                        if (lowBlockSize > 15) {
                            lowBlockSize -= 16
                        }
                    }
                }
                // One byte is written for every 8 pixels, so offset ends at 8 + bytesByLine * h,
                // which is exactly the buffer size.
                command[offset] = byte.toByte()
                offset++
            }
            // Each row's starting index grows by 2 and wraps to 0 after 14, so the cycle repeats
            // every 8 rows.
            rowIndex += 2
            if (rowIndex > 15) {
                rowIndex = 0
            }
        }
        return command
    }

    /**
     * Beep command
     * level speaker volume, interval sound off time
     */
    fun addSound(level: Int, interval: Int): ByteArray {
        // toByte keeps only the low 8 bits, so a level of 300 is sent as 44.
        return byteArrayOf(0x1B, 0x42, level.toByte(), interval.toByte())
    }

}
