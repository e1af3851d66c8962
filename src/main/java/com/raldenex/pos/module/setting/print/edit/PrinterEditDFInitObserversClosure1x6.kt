/*
 * Observer callback that writes the title of the received PrinterBeepCountEnum into
 * binding.tvBeepTimes, replacing any earlier text.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterBeepCountEnum
import com.raldenex.pos.databinding.DfPrinterEditBinding

internal class PrinterEditDFInitObserversClosure1x6(private val binding: DfPrinterEditBinding) : ((PrinterBeepCountEnum) -> Unit) {
    override fun invoke(it: PrinterBeepCountEnum) {
        binding.tvBeepTimes.text = it.title
    }
}
