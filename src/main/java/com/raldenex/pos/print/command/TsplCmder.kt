/*
 * Builds single TSPL commands for label printers as GBK bytes, each line ending in CRLF. Callers
 * concatenate them in label order: the setup commands, then CLS, then the drawing commands, then
 * PRINT.
 */
package com.raldenex.pos.print.command

import java.nio.charset.Charset

/**
 * 标签打印机的TSPL指令.
 */
object TsplCmder {

    private fun strToBytes(str: String): ByteArray {
        // GBK encodes the Chinese text that TEXT and QRCODE may carry.
        return str.toByteArray(Charset.forName("GBK"))
    }

    fun addSize(width: String?, height: String?): ByteArray {
        // A null width or height falls back to 40 or 30 mm, e.g. addSize(null, "50") sends a label
        // 40 mm wide and 50 mm high.
        return strToBytes("SIZE ${width ?: "40"} mm,${height ?: "30"} mm\r\n")
    }

    fun addGap(gap: Int): ByteArray {
        return strToBytes("GAP $gap mm,0 mm\r\n")
    }

    fun addDirection(direction: String): ByteArray {
        return strToBytes("DIRECTION $direction,0\r\n")
    }

    fun addReference(x: Int, y: Int): ByteArray {
        return strToBytes("REFERENCE $x,$y\r\n")
    }

    fun addTear(enable: Int): ByteArray {
        return strToBytes("SET TEAR $enable\r\n")
    }

    /**
     * CLS clears the image buffer, so it must come after the setup commands and before the label's
     * drawing commands.
     */
    fun addCls(): ByteArray {
        return strToBytes("CLS\r\n")
    }

    fun addText(x: String, y: String, rotation: String, width: String, height: String, text: String): ByteArray {
        // Always uses the font TSS24.BF2. The text is placed inside double quotes exactly as
        // given.
        return strToBytes("TEXT $x,$y,\"TSS24.BF2\",$rotation,$width,$height,\"$text\"\r\n")
    }

    fun addQRCode(x: Int, y: Int, level: EEC, cellwidth: Int, rotation: ROTATION, data: String): ByteArray {
        // The level is written as its letter and the rotation as degrees, e.g. LEVEL_M with
        // ROTATION_90 writes M and 90.
        return strToBytes("QRCODE $x,$y,${level.value},$cellwidth,A,${rotation.value},\"$data\"\r\n")
    }

    fun addPrint(m: Int, n: Int): ByteArray {
        return strToBytes("PRINT $m,$n\r\n")
    }

    /**
     * Beep command
     * level sound level, interval sound interval
     */
    fun addTsplSound(level: Int, interval: Int): ByteArray {
        return strToBytes("SOUND $level,$interval\r\n")
    }

    /**
     * Open cash box command, both drawer pins
     */
    fun openTsplCashBox(): ByteArray {
        return strToBytes("CASHDRAWER 0,0,50\r\n") + strToBytes("CASHDRAWER 1,0,50\r\n")
    }

    enum class EEC(val value: String) {
        LEVEL_L("L"),
        LEVEL_M("M"),
        LEVEL_Q("Q"),
        LEVEL_H("H");
    }

    enum class ROTATION(val value: Int) {
        ROTATION_0(0),
        ROTATION_90(90),
        ROTATION_180(180),
        ROTATION_270(270);
    }
}
