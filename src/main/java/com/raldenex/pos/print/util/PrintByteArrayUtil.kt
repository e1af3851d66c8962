/*
 * Builds the byte payload for one print job. Label printers (Tag) get TSPL commands from
 * ShPrintTextParser. Every other printer gets an ESC reset command followed by ESC receipt
 * commands. A non-empty url adds a logo bitmap, taken from PrinterHelper.lastBitmap, which is
 * keyed by url and shared with PrinterHelper. On a cache miss the logo is downloaded, resized and
 * stored there.
 */
package com.raldenex.pos.print.util

import android.content.Context
import android.graphics.Bitmap

import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.print.command.EscCmder
import com.raldenex.pos.print.model.PrintMessageContent
import com.raldenex.pos.print.printerManager.PrinterHelper
import com.raldenex.pos.utils.BitmapDownloadUtil
import com.raldenex.pos.utils.BitmapUtil

object PrintByteArrayUtil {
    /**
     * 获取打印内容
     * */
    @Throws(InterruptedException::class)
    fun getPrintByteArray(
        context: Context,
        printerType: PrinterTypeEnum,
        connectType: PrinterConnectEnum,
        url: String?,
        printContent: PrintMessageContent
    ): ByteArray {

        var mByteArray = ByteArray(0)
        // Tag printers return here before url is checked, so they never get a reset command or a
        // logo.
        if (printerType == PrinterTypeEnum.Tag) {
            return ShPrintTextParser.getTsplCommands(printContent)
        }
        // A null or empty url falls through to the logo-free path below.
        if (url != null && url.isNotEmpty()) {
            // 添加初始化打印机的指令
            mByteArray += EscCmder.addResetPrinter()
            // 添加小票内容，优先使用已缓存的logo
            return if (PrinterHelper.lastBitmap[url] != null) {
                mByteArray + ShPrintTextParser.getEscCommands(
                    printContent,
                    connectType,
                    PrinterHelper.lastBitmap[url]
                )
            } else {
                // This can be null when the download fails; nothing is cached then, so the next
                // call tries the download again.
                val mainBitmap = getUrlBitmap(context, url)
                mByteArray + ShPrintTextParser.getEscCommands(printContent, connectType, mainBitmap)
            }
        }
        // 添加初始化打印机的指令
        mByteArray += EscCmder.addResetPrinter()
        // 添加小票内容
        return mByteArray + ShPrintTextParser.getEscCommands(printContent, connectType)
    }

    // 下载logo并缩放到232像素宽，按url缓存
    private fun getUrlBitmap(context: Context, url: String): Bitmap? {
        val mainBitmap =
            BitmapDownloadUtil.downloadBitmap(context, 116, 116, url)
        if (mainBitmap == null) {
            return mainBitmap
        } else {
            // The height keeps the downloaded aspect ratio and uses integer division: a 200x100
            // bitmap becomes 232x116.
            val bitmap = BitmapUtil.resizeImage(
                BitmapUtil.compressPic(mainBitmap),
                232,
                mainBitmap.height * 232 / mainBitmap.width
            )
            // An entry already cached for this url is never overwritten.
            if (!PrinterHelper.lastBitmap.keys.contains(url)) {
                PrinterHelper.lastBitmap[url] = bitmap
            }
            return bitmap
        }
    }
}
