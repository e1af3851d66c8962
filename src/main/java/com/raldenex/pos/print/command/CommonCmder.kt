/*
 * Picks the cash-drawer open command by printer type and connection: receipt printers get the ESC
 * command, or the Sunmi variant on Sunmi connections, and every other type gets the TSPL command.
 */
package com.raldenex.pos.print.command

import com.raldenex.pos.data.model.PrinterConnectEnum
import com.raldenex.pos.data.model.PrinterTypeEnum

object CommonCmder {

    fun openCashBox(type: PrinterTypeEnum, connection: PrinterConnectEnum) =
        byteArrayOf() + if (type == PrinterTypeEnum.Receipt) {
            if (connection == PrinterConnectEnum.Sunmi)
                EscCmder.sunmiOpenEscCashBox() else EscCmder.openEscCashBox()
        } else TsplCmder.openTsplCashBox()

}
