/*
 * Maps a stall response to a model whose description lists the ticket title of each of its print
 * types, joined with " | " after a fixed prefix.
 */
package com.raldenex.pos.data.mapper

import com.raldenex.pos.data.model.printer.PrinterStallModel
import com.raldenex.pos.data.response.PrinterStallResp
import com.raldenex.pos.module.setting.print.utils.PrinterStallUtil
import javax.inject.Inject

class PrinterStallMapper @Inject constructor() :
    Mapper<PrinterStallResp, PrinterStallModel> {
    override fun map(input: PrinterStallResp): PrinterStallModel {
        // Print types for which getTitleByNameValue returns null are dropped, so with no titles
        // the description is just the prefix.
        return PrinterStallModel(
            id = input.id,
            name = input.stallName,
            printTypeDesc = "打印票据: ${input.printType.map {
                PrinterStallUtil.getTitleByNameValue(it.printType)
            }.filterNotNull().joinToString(" | ")}"
        )
    }
}
