/*
 * Turns server print messages into printer byte commands. getPrintMessages decodes the JSON text
 * into PrintMessage lists. Receipt markup goes through getEscCommands and then
 * parseEscTextToByteArray, which emits the plain text between tags and passes each tag to
 * processTag; most tags map to ESC style commands, while QR and IMG tags become bitmaps through
 * handleCustomTags. Label markup goes through getTsplCommands, which reads the SIZE block and the
 * parsed inputs into TSPL commands. getImg suspends until Glide delivers a bitmap or fails, and
 * handleImgTag blocks its thread on it. printTest hands a test page to a closure launched on the
 * object's own scope.
 */
package com.raldenex.pos.print.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.raldenex.pos.MainApplication
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.LL
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import com.raldenex.pos.print.command.AlignmentEnum
import com.raldenex.pos.print.command.EscCmder.addAlignment
import com.raldenex.pos.print.command.EscCmder.addBitmap
import com.raldenex.pos.print.command.EscCmder.addCutPaper
import com.raldenex.pos.print.command.EscCmder.addDoubleHeight
import com.raldenex.pos.print.command.EscCmder.addDoubleWidth
import com.raldenex.pos.print.command.EscCmder.addNewLine
import com.raldenex.pos.print.command.EscCmder.addSound
import com.raldenex.pos.print.command.EscCmder.addText
import com.raldenex.pos.print.command.EscCmder.addTextSize
import com.raldenex.pos.print.command.EscCmder.addTextWeight
import com.raldenex.pos.print.command.TextSizeEnum
import com.raldenex.pos.print.command.TextWeightEnum
import com.raldenex.pos.print.command.TsplCmder
import com.raldenex.pos.print.model.MsgTypeEnum
import com.raldenex.pos.print.model.PrintMessage
import com.raldenex.pos.print.model.PrintMessageContent
import com.raldenex.pos.print.model.getDeviceInfo
import com.raldenex.pos.print.model.parseTsplInput
import com.raldenex.pos.utils.BitmapUtil

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import logcat.logcat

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
            // Resumes the suspended caller with the decoded bitmap. With the default size of 58
            // the requested target is 464 by 464 pixels.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                it.resume(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // A failed load resumes with null instead of throwing, so every caller of getImg
                // must null-check the result.
                it.resume(null)
            }
        })
}

object ShPrintTextParser {
    /**
     * Scope used only by printTest, so building the test page and queuing it do not run on the
     * caller's thread.
     */
    private val ioScope = CoroutineScopeFactory.createScope()

    /**
     * Compares against the enum constant's name, so only the exact text "HEART_BEAT" returns
     * false. Every other string, including an empty one, counts as a print message.
     */
    fun isPrintMsg(msg: String) = msg != MsgTypeEnum.HEART_BEAT.name

    /**
     * Returns null after logging if the JSON is malformed, so callers must handle a null list.
     */
    fun getPrintMessages(wsMessage: String) = try {
        // 使用Gson解析JSON
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type. Without it, Gson could
        // not build PrintMessage elements for the list.
        val type = object : TypeToken<List<PrintMessage>>() {}.type
        gson.fromJson<List<PrintMessage>>(wsMessage, type)
    } catch (e: Exception) {
        LL.e(e.toString())
        null
    }


    /**
     * 打印机打印
     */
    fun printTest(
        printType: PrinterTypeEnum,
        connectType: PrinterConnectEnum,
        time: Int,
        mills: Int,
        ip: String,
        deviceInfo: PrinterDeviceInfo?
    ) {
        // Returns at once; the closure builds and queues the page asynchronously. The time and
        // mills arguments are not passed on to it.
        ioScope.launch(block = ShPrintTextParserPrintTestClosure(printType, deviceInfo, connectType, ip))
    }


    /**
     * 从收到的标签字符串中把size字段的字符串分割
     * @param str 收到的字符串
     * @return 拿到标签宽度 高度字符串列表()
     */
    private fun parseSizeListFromHtmlString(str: String): List<String>? {
        return try {
            // Example: for "<SIZE>40,30</SIZE>", startIndex is 0 and endIndex is 11. The substring
            // is "<SIZE>40,30", dropping the six characters of "<SIZE>" leaves "40,30", and the
            // split gives ["40", "30"].
            val startIndex = str.indexOf("<SIZE>")
            val endIndex = str.indexOf("</SIZE>")
            // If either tag is missing, the method throws into its own catch and returns null.
            if (startIndex < 0 || endIndex < 0) {
                throw Exception("截取字符串失败!")
            }
            val targetString = str.substring(startIndex, endIndex)
            val sizeListStr = targetString.substring(6)
            sizeListStr.split(",")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获得标签打印的TSPL指令
     */
    fun getTsplCommands(printContent: PrintMessageContent): ByteArray {
        return try {
            val deviceInfo = printContent.getDeviceInfo()
            val sizeList = parseSizeListFromHtmlString(printContent.content)
            var bytes = ByteArray(0)
            // Only the Tag server code produces commands; any other mType returns an empty array.
            when {
                // 标签
                printContent.mType == PrinterTypeEnum.Tag.serverCode -> {
                    // A null sizeList passes nulls to addSize. A list with fewer than two entries
                    // throws on get(1), which the catch below turns into an empty array.
                    bytes += TsplCmder.addSize(sizeList?.get(0), sizeList?.get(1))
                    bytes += TsplCmder.addGap(2)
                    bytes += TsplCmder.addDirection(
                        ((deviceInfo?.direction) ?: 1).toString()
                    )
                    bytes += TsplCmder.addReference(0, 0)
                    bytes += TsplCmder.addTear(1)
                    bytes += TsplCmder.addCls()
                    // Only inputs of type TEXT and QR emit commands; any other type is skipped.
                    val inputList = parseTsplInput(printContent.content)
                    for (i in inputList) {
                        when (i.type) {
                            "TEXT" -> bytes += TsplCmder.addText(
                                i.x.toString(),
                                i.y.toString(),
                                i.r.toString(),
                                i.w.toString(), i.h.toString(), i.content
                            )

                            "QR" -> bytes += TsplCmder.addQRCode(
                                i.x,
                                i.y,
                                TsplCmder.EEC.LEVEL_M,
                                i.w,
                                TsplCmder.ROTATION.ROTATION_0,
                                i.content
                            )
                        }
                    }
                    bytes += TsplCmder.addPrint(1, 1)
                    // The beep duration is scaled by 100: a beepDuration of 3 gives 300, and
                    // missing device info gives one beep of 100.
                    bytes += TsplCmder.addTsplSound(
                        (deviceInfo?.beepCount) ?: 1,
                        ((deviceInfo?.beepDuration) ?: 1) * 100
                    )
                }
            }
            bytes
        } catch (e: Exception) {
            // Any failure yields an empty array, so nothing is sent for this label.
            PrintLogUtil.uploadLog("打印失败!${e}")
            ByteArray(0)
        }
    }

    /**
     * 获取解析完成的热敏打印数据
     */
    fun getEscCommands(
        printContent: PrintMessageContent,
        connectType: PrinterConnectEnum,
        logo: Bitmap? = null,
    ): ByteArray {

        val deviceInfo = printContent.getDeviceInfo()
        var stringText = printContent.content
        // The appended CUT tag makes every receipt end with a paper cut followed by the configured
        // beep, which processTag emits together.
        stringText += "<CUT>"

        val count = (deviceInfo?.beepCount) ?: 1
        val duration = (deviceInfo?.beepDuration) ?: 1
        return parseEscTextToByteArray(stringText, count, duration, connectType, logo)
    }

    /**
     * Example: str "x='8'y='38'" with type "y" finds "y='38'" and returns the first digit run,
     * "38". It returns "" when there is no match or no digits. type is inserted into the pattern
     * unescaped.
     */
    fun getNumberFromString(str: String, type: String): String {
        val regex = "$type='(.*?)'"
        val pattern = Regex(regex)
        val combinedRegex = Regex("(\\d+)")
        return pattern.find(str)?.value?.let { content ->
            combinedRegex.find(content)?.value ?: ""
        } ?: ""
    }

    /**
     * Three alternatives: a simple open or close tag from the list, an IMG tag with src before
     * align, or a QR tag with a size. For "<B2>", the alternative B fails on "2" and the regex
     * backtracks to B2.
     */
    private val tagRegex =
        """<(/?(BR|B|DB|B2|B3|C|CB|RIGHT|L|W|BOLD|LOGO|CUT|QR))>|<IMG\s+src="([^"]+)"\s+align="([^"]+)"/>|<QR\s+size="(\d+)"/>""".toRegex()


    private fun parseEscTextToByteArray(
        str: String,
        count: Int,
        duration: Int,
        connectType: PrinterConnectEnum,
        logo: Bitmap? = null
    ): ByteArray {
        var returnBytes = ByteArray(0)
        var remainingInput = str
        while (remainingInput.isNotEmpty()) {
            // When no tag remains, the loop ends and the leftover text is written after it.
            val match = tagRegex.find(remainingInput) ?: break
            val matchStart = match.range.first
            val matchEnd = match.range.last
            val matchValue = match.value
            val text = if (matchStart > 0) remainingInput.substring(0, matchStart) else ""
            // Text just before "</QR>" is the QR payload, so it is not printed as text. For
            // "<QR>abc</QR>", the first pass handles "<QR>" with no bytes; the second pass passes
            // "abc" to processTag, which renders it as a QR bitmap.
            if (text.isNotEmpty() && matchValue != "</QR>") {
                returnBytes += addText(text)
            }
            returnBytes += processTag(matchValue, count, duration, connectType, text, logo)
            // range.last is inclusive, so adding 1 skips past the whole tag.
            remainingInput = remainingInput.substring(matchEnd + 1)
        }
        // Whatever follows the last tag is printed as plain text.
        returnBytes += addText(remainingInput)
        return returnBytes
    }

    private fun processTag(
        tag: String,
        count: Int,
        duration: Int,
        connectType: PrinterConnectEnum,
        preTagText: String,
        logo: Bitmap?
    ): ByteArray {
        var bytes = ByteArray(0)
        // Closing tags reset the size to NORMAL or the alignment to LEFT. The closings for C, CB
        // and RIGHT also emit a newline before returning to left alignment.
        when (tag) {
            "<BOLD>" -> bytes += addTextWeight(TextWeightEnum.BOLD)
            "</BOLD>" -> bytes += addTextWeight(TextWeightEnum.NORMAL)
            "<C>" -> bytes += addAlignment(AlignmentEnum.CENTER)
            "</C>" -> bytes += addNewLine() + addAlignment(AlignmentEnum.LEFT)
            "<W>" -> bytes += addDoubleWidth()
            "</W>" -> bytes += addTextSize(TextSizeEnum.NORMAL)
            "<L>" -> bytes += addDoubleHeight()
            "</L>" -> bytes += addTextSize(TextSizeEnum.NORMAL)
            "<B2>" -> bytes += addTextSize(TextSizeEnum.BIG_2)
            "</B2>" -> bytes += addTextSize(TextSizeEnum.NORMAL)
            "<B3>" -> bytes += addTextSize(TextSizeEnum.BIG_3)
            "</B3>" -> bytes += addTextSize(TextSizeEnum.NORMAL)
            "<BR>" -> bytes += addNewLine()
            "<CB>" -> bytes += addAlignment(AlignmentEnum.CENTER) + addTextSize(TextSizeEnum.BIG)
            "</CB>" -> bytes += addTextSize(TextSizeEnum.NORMAL) + addNewLine() + addAlignment(
                AlignmentEnum.LEFT
            )

            "<DB>" -> bytes += addTextSize(TextSizeEnum.BIG_2)
            "</DB>" -> bytes += addTextSize(TextSizeEnum.NORMAL)
            "<LOGO>" -> bytes += logo?.let { addBitmap(it) } ?: return bytes
            "<B>" -> bytes += addTextSize(TextSizeEnum.BIG)
            "</B>" -> bytes += addTextSize(TextSizeEnum.NORMAL)
            "<CUT>" -> bytes += addCutPaper(5, connectType) + addSound(count, duration)
            "<RIGHT>" -> bytes += addAlignment(AlignmentEnum.RIGHT)
            "</RIGHT>" -> bytes += addNewLine() + addAlignment(AlignmentEnum.LEFT)
            else -> bytes += handleCustomTags(tag, preTagText)
        }
        return bytes
    }

    private fun handleCustomTags(tag: String, preTagText: String): ByteArray {
        logcat { "handleCustomTags:tag: $tag" }
        logcat { "handleCustomTags:preTagText: $preTagText" }
        return when {
            tag.startsWith("</QR>") -> handleQr(preTagText)
            tag.startsWith("<IMG") -> handleImgTag(tag)
            else -> ByteArray(0)
        }
    }

    private fun handleQr(textString: String): ByteArray {
        // The literal text "null" as a payload prints nothing.
        if (textString == "null") {
            return ByteArray(0)
        }
        val bitmap =
            QrCodeUtil.createQRCodeBitmap(textString, 384, 384) ?: return ByteArray(0)
        return addBitmap(bitmap)
    }

    private fun handleImgTag(tag: String): ByteArray {
        var bytes: ByteArray = ByteArray(0)
        // Matches only the form src="..." align="..."/> with double quotes and in that order; any
        // other form yields no bytes.
        val matchResult =
            """<IMG\s+src="([^"]+)"\s+align="([^"]+)"/>""".toRegex().find(tag)
        matchResult?.let {
            val url = matchResult.groupValues[1]
            val align = matchResult.groupValues[2]
            // runBlocking holds the current thread until the download finishes. If the download
            // fails, return@runBlocking leaves bytes empty.
            runBlocking {
                val bitmap = getImg(src = url) ?: return@runBlocking
                val compressedBmp = BitmapUtil.compressPic(bitmap)
                // The height keeps the original aspect ratio at a width of 464, using integer
                // division: an 800 by 600 image gives 600 * 464 / 800 = 348.
                val resized = BitmapUtil.resizeImage(compressedBmp, 464, bitmap.height * 464 / bitmap.width)
                bytes += addBitmap(resized, align)
            }
        }
        return bytes
    }
}
