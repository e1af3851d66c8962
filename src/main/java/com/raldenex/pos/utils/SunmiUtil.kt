/*
 * Keeps the Sunmi printer found through PrinterSdk and uses it to open the cash drawer. init must
 * run first: it registers a listener whose default-printer callback stores the printer, and
 * openCashDrawer does nothing while none is stored. Exceptions from either call are logged, not
 * rethrown.
 */
package com.raldenex.pos.utils

import android.content.Context
import com.raldenex.pos.print.util.PrintLogUtil
import com.sunmi.printerx.PrinterSdk

object SunmiUtil {
    /**
     * Set only by the first non-null onDefPrinter result; later callbacks do not replace it.
     */
    var selectPrinter: PrinterSdk.Printer? = null

    /**
     * 初始化并获取打印机信息
     *
     * @param context
     */
    fun init(context: Context) {
        try {
            PrinterSdk.getInstance().getPrinter(context, object : PrinterSdk.PrinterListen {
                override fun onDefPrinter(printer: PrinterSdk.Printer?) {
                    PrintLogUtil.d("sunmi:init:printer: $printer")
                    if (selectPrinter == null) {
                        selectPrinter = printer
                    }
                }

                override fun onPrinters(printers: List<PrinterSdk.Printer>?) {
                    PrintLogUtil.d("sunmi:init:onPrinters:printer: ${printers!!.size}")
                }
            })
        } catch (e: Exception) {
            PrintLogUtil.uploadLog("sunmi:init:error ${e.message}")
        }
    }

    fun openCashDrawer() {
        PrintLogUtil.d("sunmi:openCashDrawer")
        try {
            selectPrinter?.cashDrawerApi()?.open(null)
        } catch (e: Exception) {
            PrintLogUtil.d("sunmi:openCashDrawer:${e.message}")
        }
    }

}
