/*
 * Implements the test-page operation by delegating to ShPrintTextParser.printTest. Any exception
 * becomes a toast, a stack trace and an uploaded log entry, so the caller never sees the failure.
 */
package com.raldenex.pos.module.setting.print

import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo
import com.raldenex.pos.print.util.PrintLogUtil
import com.raldenex.pos.print.util.ShPrintTextParser
import javax.inject.Inject

class PrintTestPageHelper @Inject constructor() : IPrintTestPageHelper {
    override fun printerTestPage(
        connectEnum: PrinterConnectEnum,
        printerTypeEnum: PrinterTypeEnum,
        width: Int,
        height: Int,
        beepTimes: Int,
        beepMills: Int,
        ip: String?,
        deviceInfo: PrinterDeviceInfo?
    ) {
        try {
            // beepTimes goes in as the named time argument and beepMills by position, and a null
            // ip becomes an empty string before the call.
            ShPrintTextParser.printTest(
                printerTypeEnum,
                connectEnum,
                time = beepTimes,
                beepMills,
                ip.orEmpty(),
                deviceInfo=deviceInfo
            )
        } catch (e: Exception) {
            showToast("打印测试页失败!请稍候再试!$e")
            e.printStackTrace()
            PrintLogUtil.uploadLog("打印测试页失败!$e")
        }

    }
}
