/*
 * Queues print jobs for one printer and prints them one at a time, leaving the actual transport to
 * subclasses. Construction starts a coroutine that drains the channel, and addTask feeds it from
 * any thread. For each job the consumer connects if needed, builds the command bytes from the
 * message source, skips a recordId that PrinterHelper already reports as printed, sends, and
 * reports success for a non-empty recordId. The afterSendData hook runs after every job, whatever
 * the outcome. destroy closes the connection and then cancels the channel and the scope.
 */
package com.raldenex.pos.print.printer

import android.content.Context
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.manager.ExceptionHandler
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.print.command.CommonCmder
import com.raldenex.pos.print.command.EscCmder
import com.raldenex.pos.print.model.PrintMessage
import com.raldenex.pos.print.model.PrintMessageSourceEnum
import com.raldenex.pos.print.model.PrinterConfig
import com.raldenex.pos.print.model.getPrintMessageContent
import com.raldenex.pos.print.printerManager.PrinterHelper
import com.raldenex.pos.print.util.PrintByteArrayUtil
import com.raldenex.pos.print.util.PrintLogUtil
import com.raldenex.pos.print.util.ShPrintTextParser
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

abstract class AbstractPrinter(
    val config: PrinterConfig
) {

    private val context = BaseApplication.appContext

    /**
     * 打印任务管道
     */
    val channel = Channel<PrintMessage>(20)

    private val ioScope = CoroutineScopeFactory.createScope()

    /**
     * Uncaught failures in the producer or consumer coroutines go to the app-wide ExceptionHandler
     * rather than crashing.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, e ->
        ExceptionHandler.handleException(e)
    }

    /**
     * Prefix that names the connection type and printer in every log line and failure toast.
     */
    val printerLogDesc = "${config.connectType.title}打印机_${config.uniqueCode}"

    init {
        // The consumer is live as soon as the object exists, so jobs added right after
        // construction are picked up.
        startConsume()
    }

    /**
     * A false result makes consumeMessage drop the current job without sending it.
     */
    abstract fun initConnection(isShowToast: Boolean = true): Boolean

    abstract fun isConnected(): Boolean

    abstract fun closeConnection()

    /**
     * The result decides between uploading the recordId as printed and showing a failure toast.
     */
    abstract fun sendDataToPrinter(byteArray: ByteArray): Boolean

    /**
     * Called from a finally block, so it runs even when connecting, building bytes or sending
     * failed.
     */
    abstract fun afterSendData()

    open fun afterSendTestData() {}

    /**
     * 上传日志,并显示在toast
     */
    fun showToastAndUpload(msg: String) {
        // Errors from uploading or showing the toast are swallowed so failure reporting cannot
        // stop the consumer loop.
        try {
            PrintLogUtil.uploadLog(msg)
            if (config.isShowToast) {
                msg.showToast()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showPrintToast(msg: String) {
        try {
            if (config.isShowToast) {
                msg.showToast()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 放入打印任务
     */
    fun addTask(msg: PrintMessage) {
        PrintLogUtil.d("addTask:$printerLogDesc,recordId:${msg.recordId}")
        // Each job is sent from its own coroutine; the channel holds up to 20 jobs, so once it is
        // full the send suspends inside the coroutine instead of blocking the caller.
        ioScope.launch(exceptionHandler) {
            channel.send(msg)
        }
    }

    /**
     * 消费队列中打印任务
     */
    private fun startConsume() {
        ioScope.launch(exceptionHandler) {
            // Jobs are handled strictly one after another; consumeMessage catches Exception, so
            // one bad job does not end the loop.
            channel.consumeEach {
                consumeMessage(it)
            }
        }
    }

    /**
     * 消费打印任务
     */
    private fun consumeMessage(msg: PrintMessage) {
        PrintLogUtil.d("consumeMsg:$printerLogDesc,recordId:${msg.recordId}")
        try {
            if (!isConnected()) {
                // The connection is opened lazily per job; on failure the job is discarded, not
                // requeued.
                val isConnectSuccess = initConnection()
                PrintLogUtil.d("initConnection:$printerLogDesc:isConnectSuccess:$isConnectSuccess")
                if (!isConnectSuccess) {
                    return
                }
            }

            //获取打印的byteArray
            val (byteArray,recordId) = getPrintByteArray(
                msg = msg, connectType = config.connectType
            ) ?: throw Exception("getPrintByteArray fail:$msg")

            // Stops the same recordId from printing twice when a message arrives again after it
            // already succeeded.
            if (PrinterHelper.isPrintSucceed(recordId)) {
                PrintLogUtil.d("consumeMessage:过滤同一个recordId打印:$recordId")
                return
            }

            //打印机发送
            val isSendSuccess = sendDataToPrinter(byteArray)
            PrintLogUtil.d("sendDataToPrinter:$isSendSuccess:$printerLogDesc")
            if (isSendSuccess) {
                // Test and cash-drawer jobs leave recordId empty, so they are never reported as
                // printed.
                if (recordId.isNotEmpty()) {//打印测试,recordId为空
                    PrinterHelper.uploadPrintSuccess(recordId)
                }
            } else {
                showToastAndUpload("${printerLogDesc}打印失败!")
                return
            }
        } catch (e: Exception) {
            // Also catches the exception thrown when getPrintByteArray returns null.
            showToastAndUpload("${printerLogDesc}打印失败!$e")
        } finally {
            afterSendData()
            if (msg.source == PrintMessageSourceEnum.Test) {
                afterSendTestData()
            }
        }
    }

    /**
     * 获取打印内容的byteArray
     */
    private fun getPrintByteArray(
        msg: PrintMessage, connectType: PrinterConnectEnum
    ): Pair<ByteArray,String>? {
        //直接判断打印机类型
        val printerType = config.printerType
        val source = msg.source

        // Stays empty unless the message came from the websocket.
        var recordId = ""
        val byteArray = when (source) {
            PrintMessageSourceEnum.Websocket -> {
                //从websocket收到的打印消息
                val printMessageContent = msg.getPrintMessageContent() ?: return null
                recordId = printMessageContent.recordId ?: ""
                //esc/标签机使用同一个方法获取打印内容的byteArray
                var byteArray = PrintByteArrayUtil.getPrintByteArray(
                    context = context,
                    printerType = printerType,
                    connectType = connectType,
                    url = printMessageContent.logoUrl,
                    printContent = printMessageContent
                )
                //根据num复制多份
                if(printMessageContent.num != 1){
                    // For example, a 100-byte receipt with num 3 becomes 300 bytes sent in a
                    // single write.
                    byteArray = copyByteArrayMultipleTimes(byteArray,printMessageContent.num)
                }
                byteArray
            }

            PrintMessageSourceEnum.Test -> {
                //打印测试
                val testMessageContent = msg.testMessageContent ?: return null
                // Tag printers get TSPL commands; every other type gets an ESC reset followed by
                // ESC commands.
                if ( printerType == PrinterTypeEnum.Tag) {
                    //标签机打印测试内容的指令
                    ShPrintTextParser.getTsplCommands(testMessageContent)
                } else {
                    //esc打印测试内容的指令
                    ByteArray(0) + EscCmder.addResetPrinter() + ShPrintTextParser.getEscCommands(
                        testMessageContent,
                        config.connectType
                    )
                }
            }

            // The cash-drawer command depends on both the printer type and the connection type.
            PrintMessageSourceEnum.OpenCash -> {
                //打开钱箱
                CommonCmder.openCashBox(printerType, connectType)
            }

        }
        return Pair(byteArray,recordId)
    }

    // 通用函数，用于复制字节数组多次
    private fun copyByteArrayMultipleTimes(originalArray: ByteArray, num: Int): ByteArray {
        val originalSize = originalArray.size

        // With 4 bytes and num 3, copyOf gives 12 bytes, the original at 0 to 3 and zeros after
        // it; the loop then copies it to offsets 4 and 8. num 0 yields an empty array, and a
        // negative num makes copyOf throw, which consumeMessage reports as a failure.
        return originalArray.copyOf(originalSize * num).apply {
            for (i in 1 until num) {
                originalArray.copyInto(this, i * originalSize)
            }
        }
    }

    /**
     * 释放资源
     */
    fun destroy() {
        // Cancelling the channel discards any jobs still queued.
        closeConnection()
        channel.cancel()
        ioScope.cancel()
    }
}
