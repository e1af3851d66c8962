/*
 * Maps an integer server code to the PrinterConnectEnum with that serverCode.
 */
package com.raldenex.pos.print.util

import com.raldenex.pos.data.model.PrinterConnectEnum

object PrintConnectUtil {
    fun getConnectType(connectType: Int): PrinterConnectEnum {
        // single throws unless exactly one entry matches.
        return allConnectEnums.single { it.serverCode == connectType }
    }

    val allConnectEnums = PrinterConnectEnum.values()
}
