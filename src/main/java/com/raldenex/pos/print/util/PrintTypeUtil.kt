/*
 * Maps an integer server code to its PrinterTypeEnum; single throws unless exactly one entry
 * matches.
 */
package com.raldenex.pos.print.util

import com.raldenex.pos.data.model.PrinterTypeEnum

object PrintTypeUtil {
    fun getType(type: Int): PrinterTypeEnum {
        return allEnums.single { it.serverCode == type }
    }

    private val allEnums = PrinterTypeEnum.values()
}
