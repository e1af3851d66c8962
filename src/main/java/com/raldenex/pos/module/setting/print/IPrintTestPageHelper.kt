/*
 * Declares one operation that prints a test page, given the connection kind, printer kind, paper
 * size, beep settings and an optional IP address or device description.
 */
package com.raldenex.pos.module.setting.print

import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum
import com.raldenex.pos.data.model.printer.PrinterDeviceInfo

interface IPrintTestPageHelper {

    fun printerTestPage(
        connectEnum: PrinterConnectEnum,
        printerTypeEnum: PrinterTypeEnum,
        width: Int,
        height: Int,
        beepTimes: Int,
        beepMills: Int,
        ip: String?,
        deviceInfo: PrinterDeviceInfo?
    )
}
