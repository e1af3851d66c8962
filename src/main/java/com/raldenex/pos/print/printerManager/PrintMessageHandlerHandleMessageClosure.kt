/*
 * Runs as the coroutine body for one raw websocket message. When ShPrintTextParser recognizes it
 * as print data, each parsed message the handler has not already printed is tagged with the
 * websocket source and sent into the handler's channel.
 */
package com.raldenex.pos.print.printerManager

import com.raldenex.pos.print.model.PrintMessageSourceEnum
import com.raldenex.pos.print.util.PrintLogUtil
import com.raldenex.pos.print.util.ShPrintTextParser
import kotlinx.coroutines.CoroutineScope

/**
 * 处理websocket的打印相关消息
 */
internal class PrintMessageHandlerHandleMessageClosure(
    private val msg: String,
    private val handler: PrintMessageHandler
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 判断是否为打印消息
        if (ShPrintTextParser.isPrintMsg(msg)) {
            PrintLogUtil.d("handleMessage:$msg")
            // A null parse result sends nothing.
            ShPrintTextParser.getPrintMessages(msg)?.forEach {
                if (!handler.isMessagePrinted(it)) {
                    it.source = PrintMessageSourceEnum.Websocket
                    handler.channel.send(it)
                }
            }
        }
    }
}
