/*
 * Holds the shared printer repository and a bounded set of locally printed ids, reporting each new
 * success to the view model. Opening the cash drawer queues a drawer task on every stored printer,
 * then also calls the device's own drawer on matching hardware.
 */
package com.raldenex.pos.print.printerManager

import android.graphics.Bitmap
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.pos.appViewModel
import com.raldenex.pos.print.model.PrintMessage
import com.raldenex.pos.print.model.PrintMessageSourceEnum
import com.raldenex.pos.print.util.PrintLogUtil
import com.raldenex.pos.utils.DeviceInfoUtil
import com.raldenex.pos.utils.SunmiUtil
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.launch

object PrinterHelper {
    val repo: LocalPrinterRepository = LocalPrinterRepository()

    // 本地已经打印完成的id列表
    private val localPrintSucceedIds = CopyOnWriteArraySet<String>()

    fun uploadPrintSuccess(id: String) {
        if (id.isEmpty()) {
            return
        }
        // Once the set holds more than 1000 ids it is emptied before adding, so with 1001 stored
        // the next id leaves a set of one and isPrintSucceed forgets every older id.
        if (localPrintSucceedIds.size > 1000) {
            localPrintSucceedIds.clear()
        }
        localPrintSucceedIds.add(id)
        appViewModel.sendPrintSuccess(id)
    }

    fun isPrintSucceed(id: String): Boolean {
        return localPrintSucceedIds.contains(id)
    }

    // 缓存上一次打印的bitmap
    val lastBitmap:HashMap<String, Bitmap> = HashMap()

    private val ioScope = CoroutineScopeFactory.createScope()


    /**
     * 打开钱箱
     */
    fun openCashDrawer() {
        PrintLogUtil.d("openCashDrawer:start")
        ioScope.launch {
            // runCatching swallows any failure, so an error from the local printers also skips the
            // device drawer call.
            kotlin.runCatching {
                openDrawerByLocal()
                if (DeviceInfoUtil.isSunmiDevice()) {
                    SunmiUtil.openCashDrawer()
                }
            }
        }
    }

    /**
     * 通过本地打印机打开钱箱
     */
    private fun openDrawerByLocal() {
        PrintLogUtil.d("openDrawerByLocal:${repo.allPrinters.size}")
        repo.allPrinters.forEach {
            PrintLogUtil.d("openDrawerByLocal:${it.printerLogDesc}")
            // Each printer gets its own message with empty fields, marked with the OpenCash
            // source.
            val openCashMsg = PrintMessage("", "")
            openCashMsg.source = PrintMessageSourceEnum.OpenCash
            it.addTask(openCashMsg)
        }
    }

}
