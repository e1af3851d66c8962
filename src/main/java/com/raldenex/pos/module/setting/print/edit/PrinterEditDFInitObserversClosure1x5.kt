/*
 * Observer callback that writes the title of the received PrinterDirectionEnum into
 * binding.tvDirection, replacing any earlier text.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterDirectionEnum
import com.raldenex.pos.databinding.DfPrinterEditBinding

internal class PrinterEditDFInitObserversClosure1x5(private val binding: DfPrinterEditBinding) : ((PrinterDirectionEnum) -> Unit) {
    override fun invoke(it: PrinterDirectionEnum) {
        binding.tvDirection.text = it.title
    }
}
