/*
 * Builds a TSPL label-printer command stream in the public commands byte array. Every add method
 * formats one command and passes it to addStrToCommand, which GBK-encodes it and appends it.
 * Commands therefore appear in the order the methods are called, and no method here clears the
 * array. addBitmap(node) works differently: it renders node.content as a QR bitmap, turns it into
 * pixel bytes through LabelUtils, and appends a BITMAP header followed by the raw image bytes.
 */
package com.raldenex.pos.print.command

import android.graphics.Bitmap
import android.util.Log

import com.raldenex.pos.print.model.TsplNodeModel
import com.raldenex.pos.print.util.LabelUtils
import com.raldenex.pos.print.util.QrCodeUtil
import com.raldenex.pos.print.util.ShPrintTextParser
import com.raldenex.pos.utils.BitmapUtil

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class TsplCommander : ICommandManager {

    override var commands: ByteArray = ByteArray(0)

    override var curTagType: String = ""

    override fun addBitmap(bitmap: Bitmap) {

    }

    override fun addSound(level: Int, interval: Int) {
        val soundCmd = "SOUND $level,$interval\r\n"
        addStrToCommand(soundCmd)
    }

    override fun openCashBox() {
        val cashBoxCmd1 = "CASHDRAWER 0,0,50\r\n"
        addStrToCommand(cashBoxCmd1)
        val cashBoxCmd2 = "CASHDRAWER 1,0,50\r\n"
        addStrToCommand(cashBoxCmd2)
    }

    /**
     * An empty string adds nothing; otherwise the encoded bytes are appended one at a time to the
     * end of commands.
     */
    private fun addStrToCommand(str: String) {
        if (str.isEmpty()) {
            return
        }
        var bs: ByteArray? = null
        try {
            val gbk: Charset = Charset.forName("GBK")
            bs = str.toByteArray(gbk)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        bs!!.forEach { a ->
            commands += a
        }
    }

    /**
     * The defaults give a 40 mm by 30 mm label.
     */
    fun addSize(width: String = "40", height: String = "30") {
        addStrToCommand("SIZE $width mm,$height mm\r\n")
    }

    fun addGap(gap: Int) {
        addStrToCommand("GAP $gap mm,0 mm\r\n")
    }


    fun addDirection(direction: String) {
        addStrToCommand("DIRECTION $direction,0\r\n")
    }

    fun addReference(x: Int, y: Int) {
        addStrToCommand("REFERENCE $x,$y\r\n")
    }

    fun addCls() {
        addStrToCommand("CLS\r\n")
    }

    fun addTear(enable: Int) {
        addStrToCommand("SET TEAR $enable\r\n")
    }

    fun addText(x: String, y: String, rotation: String, width: String, height: String, text: String) {
        addStrToCommand(
            "TEXT $x,$y,\"TSS24.BF2\",$rotation,$width,$height,\"$text\"\r\n");
    }

    fun addBitmap(node: TsplNodeModel) {
        var bmp = QrCodeUtil.createQRCodeBitmap(node.content, 50, 50) ?: return;
        // Width is rounded up to a multiple of 8 so that each row fills whole bytes, and height
        // keeps the QR's aspect ratio; for node.w = 50 and the 50x50 QR, both become 56, giving 7
        // bytes per row.
        val expectedWidth: Int = (node.w + 7) / 8 * 8;
        val expectedHeight: Int = expectedWidth * bmp.height / bmp.width;
        Log.d("BMP", "bmp.getWidth() " + bmp.width);
        bmp = BitmapUtil.toGrayscale(bmp);
        val resizedBitmap = BitmapUtil.resizeImage(bmp, expectedWidth, expectedHeight);

        val pix: ByteArray = LabelUtils.bitmapToBWPix(resizedBitmap);
        val lineWidth = pix.size / expectedWidth;
        val bytesPerRow: Int = expectedWidth / 8;
        // The header has no line ending; the image bytes follow straight after the trailing comma,
        // and mode 0 is used.
        val cmd = "BITMAP " + node.x + "," + node.y + "," + bytesPerRow + "," + lineWidth + ",0,";
        addStrToCommand(cmd);

        // Get the corresponding bitmap sticker command.
        // 获取对应的位图贴纸命令
        val imgCmd: ByteArray = LabelUtils.pixToLabelCmd(pix);
        imgCmd.forEach {b ->
            commands += b
        }
    }


    fun addText(textString: String) {
        val x: String = ShPrintTextParser.getNumberFromString(textString, "x");
        val y: String = ShPrintTextParser.getNumberFromString(textString, "y");
        val r: String = ShPrintTextParser.getNumberFromString(textString, "r");
        val h: String = ShPrintTextParser.getNumberFromString(textString, "h");
        val w: String = ShPrintTextParser.getNumberFromString(textString, "w");
        var text = "";
        try {
            // The text is the piece between the first and second '>', so "a>Hello>" yields
            // "Hello"; with no '>' the index fails, the exception is swallowed and empty text is
            // printed.
            text = textString.split(">")[1];
        } catch (_: Exception) {
        }
        addText(x, y, r, w, h, text);
    }

    fun addPrint(m: Int, n: Int) {
        addStrToCommand("PRINT $m,$n\r\n");
    }

    fun addQRCode(x: Int, y: Int, level: EEC, cellwidth: Int, rotation: ROTATION, data: String) {
        // trimIndent drops the blank first and last lines, so the command ends with a single LF
        // rather than CRLF.
        val textCommand = """
               QRCODE $x,$y,${level.value},$cellwidth,A,${rotation.value},"$data"
               
               """.trimIndent()
        addStrToCommand(textCommand)
    }

    enum class EEC(val value:String) {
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
