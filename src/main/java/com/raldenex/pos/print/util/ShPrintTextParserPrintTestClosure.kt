/*
 * Builds a fixed test page and queues it on a printer. Receipt printers get ESC tag markup; any
 * other type gets a label page with SIZE and TEXT elements. The page is wrapped in a
 * PrintMessageContent, whose unique code finds a cached printer; PrinterFactory creates one only
 * on a cache miss. The task is added with the Test source.
 */
package com.raldenex.pos.print.util

import com.raldenex.baselib.utils.toJson
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import com.raldenex.pos.print.model.PrintMessage
import com.raldenex.pos.print.model.PrintMessageContent
import com.raldenex.pos.print.model.PrintMessageSourceEnum
import com.raldenex.pos.print.model.getUniqueCode
import com.raldenex.pos.print.printerManager.PrinterFactory
import com.raldenex.pos.print.printerManager.PrinterHelper
import kotlinx.coroutines.CoroutineScope

internal class ShPrintTextParserPrintTestClosure(
    private val printType: PrinterTypeEnum,
    private val deviceInfo: PrinterDeviceInfo?,
    private val connectType: PrinterConnectEnum,
    private val ip: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the Receipt type uses ESC markup. Every other type receives the label markup that
        // getTsplCommands parses.
        val content = if (printType == PrinterTypeEnum.Receipt) {
            "<BR><C><BOLD><B>小票测试页</B></BOLD></C><BR><C>小号字体</C><BR><C><B>中号字体</B></C><BR><C><DB>超大字体</DB></C><BR><C>12312312312312</C>"
        } else {
            "<SIZE>40,30</SIZE><DIRECTION>1</DIRECTION><TEXT x='8'y='8'font='12' w='1' h='1' r='0'>打印测试页</TEXT><TEXT x='8'y='38'font='12' w='1' h='1' r='0'>标准字体</TEXT><TEXT x='8'y='66'font='12' w='1' h='2' r='0'>大号字体</TEXT><TEXT x='8'y='142'font='12' w='2' h='2' r='0'>特大字体</TEXT><TEXT x='8'y='201'font='12' w='1' h='1' r='0'>12312312312312</TEXT>"
        }
        val messageContent = PrintMessageContent(deviceInfo?.toJson(), content, 0L, ip, printType.serverCode, 1, connectType.serverCode, null)
        val uniqueCode = messageContent.getUniqueCode(deviceInfo)
        var p = PrinterHelper.repo.getPrinterByUniqueCode(uniqueCode)  //根据唯一code，获取上次缓存的打印机类
        if (p == null) {
            p = PrinterFactory.createPrinter(
                messageContent,
                deviceInfo,
                printType.serverCode,
                connectType.serverCode,
                ip
            )
            // If no printer can be created, the test page is dropped without any error.
            if (p == null) {
                return
            }
        }
        val message = PrintMessage("", "", messageContent)
        // Marks the task as a test print so it can be told apart from server-sent messages.
        message.source = PrintMessageSourceEnum.Test
        p.addTask(message)
    }
}
