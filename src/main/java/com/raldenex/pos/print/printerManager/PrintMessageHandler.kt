/*
 * Takes print messages and routes each one to a printer's task queue. A polling loop runs every 10
 * seconds while HTTP mode is on and pushes unprinted messages into a bounded channel. A single
 * consumer coroutine drains that channel, so messages are assigned one at a time in arrival order.
 * Each message's printer id becomes a unique code, which is looked up first in the cached printer
 * list, then through a local query and then a remote query. The printer is found by that code or
 * built by PrinterFactory.
 */
package com.raldenex.pos.print.printerManager

import android.content.Context

import com.google.gson.Gson
import com.raldenex.baselib.manager.ExceptionHandler
import com.raldenex.baselib.network.WebsocketMessageHandler
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.model.PrinterSettingModel
import com.raldenex.pos.data.repos.PrintMessageRepository
import com.raldenex.pos.data.repos.setting.PrinterListRepository
import com.raldenex.pos.data.response.getUniqueCode
import com.raldenex.pos.print.model.PrintMessage
import com.raldenex.pos.print.model.getDeviceInfo
import com.raldenex.pos.print.model.getPrintMessageContent
import com.raldenex.pos.print.model.PrintMessageSourceEnum
import com.raldenex.pos.print.util.PrintLogUtil
import com.raldenex.pos.utils.KeyValueUtil

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Singleton
class PrintMessageHandler @Inject constructor(
    @ApplicationContext val context: Context,
    private val printMsgRepo: PrintMessageRepository,
    private val printerListRepo: PrinterListRepository
) : WebsocketMessageHandler {
    private var backUpJob: Job? = null

    @Inject
    lateinit var gson: Gson
    /**
     * Capacity is 100. When the channel is full, send suspends the polling loop instead of
     * dropping messages.
     */
    internal val channel = Channel<PrintMessage>(100)
    private val ioScope = CoroutineScopeFactory.createScope()
    private val exceptionHandler: CoroutineExceptionHandler =
        PrintMessageHandlerSpecialInlinedCoroutineExceptionHandlerClosure(CoroutineExceptionHandler.Key)

    private var coroutineScope = CoroutineScopeFactory.createScope()

    /**
     * Every field used here is declared above, so it is initialised before both coroutines start.
     * The gson field is injected after construction and is not yet available at this point.
     */
    init {
        startBackUp()
        startConsume()
    }

    override fun handleMessage(msg: String) {
        ioScope.launch(exceptionHandler, block = PrintMessageHandlerHandleMessageClosure(msg, this))
    }

    private fun startConsume() {
        ioScope.launch(exceptionHandler) {
            channel.consumeEach {
                assignPrintMsgToPrinter(it)
            }
        }
    }

    private suspend fun assignPrintMsgToPrinter(message: PrintMessage?) {
        try {
            message ?: return
            val content = message.getPrintMessageContent() ?: return
            val uniqueCode = getUniqueCodeById(content.id)
            // An empty code means the printer was not found, or no token was present for the
            // remote lookup. In either case the message is dropped without a log.
            if (uniqueCode.isEmpty()) {
                return
            }
            var printer = PrinterHelper.repo.getPrinterByUniqueCode(uniqueCode)

            if (printer == null) {
                // A printer not yet registered under this code is built from the message content.
                // If the factory returns null, the message is discarded.
                printer = PrinterFactory.createPrinter(
                    content,
                    content.getDeviceInfo(),
                    content.mType,
                    content.connectType,
                    content.ip
                ) ?: return
            }
            printer.addTask(message)
        } catch (e: Exception) {
            PrintLogUtil.d("assignPrintMsgToPrinter:" + e.message)
        }
    }

    private fun getPrinterList(): List<PrinterSettingModel> {
        return printerListRepo.allPrinters.value
    }

    /**
     * Resolution order: cached list, then local refresh, then remote. For example, id 7 missing
     * from the cache triggers queryPrinterList(). If the token is empty, the result is "".
     * Otherwise the remote result is searched for id 7.
     */
    private suspend fun getUniqueCodeById(printerId: Long): String {
        val model = getPrinterList().firstOrNull { printer: PrinterSettingModel ->
            printer.id == printerId
        }
        if (model != null) {
            return model.getUniqueCode()
        }
        printerListRepo.queryPrinterList()
        if (KeyValueUtil.token.isEmpty()) {
            return ""
        }
        val printerList = printerListRepo.queryPrinterListRemote()
        return printerList.result?.firstOrNull {
            it.id == printerId
        }?.getUniqueCode() ?: ""
    }

    /**
     * Messages are deduplicated by recordId. A record already printed successfully is logged and
     * skipped.
     */
    internal fun isMessagePrinted(message: PrintMessage): Boolean {
        if (PrinterHelper.isPrintSucceed(message.recordId)) {
            PrintLogUtil.d("过滤同一个recordId打印:${message.recordId}")
            PrintLogUtil.uploadLog("过滤同一个recordId打印 ${message.recordId}")
            return true
        }
        return false
    }

    //每10s查询一次打印任务，保证打印任务正常
    private fun startBackUp() {
        backUpJob = coroutineScope.launch {
            while (true) {
                //用户也是切换到http接口才需要
                if (appViewModel.isUseHttp) {
                    try {
                        val messageList = printMsgRepo.queryPrintMsg()
                        messageList?.forEach {
                            if (!isMessagePrinted(it)) {
                                // Polled messages are tagged as Websocket before entering the
                                // shared channel.
                                it.source = PrintMessageSourceEnum.Websocket
                                channel.send(it)
                            }
                        }
                    } catch (ex: Throwable) {
                        ExceptionHandler.handleException(ex)
                    }
                }
                // The delay runs even when HTTP mode is off, so the flag is checked again every 10
                // seconds.
                delay(10_000)
            }
        }
    }

    /**
     * Cancelling the channel ends the consumer's consumeEach loop. Cancelling coroutineScope stops
     * the polling loop.
     */
    override fun destroy() {
        coroutineScope.cancel()
        channel.cancel()
        backUpJob?.cancel()
    }
}
