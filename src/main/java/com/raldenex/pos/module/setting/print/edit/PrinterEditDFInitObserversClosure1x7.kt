/*
 * Observer callback that writes the title of the received PrinterBeepDurationEnum into
 * binding.tvBeepDuration, replacing any earlier text on each emission.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterBeepDurationEnum
import com.raldenex.pos.databinding.DfPrinterEditBinding

internal class PrinterEditDFInitObserversClosure1x7(private val binding: DfPrinterEditBinding) :
    ((PrinterBeepDurationEnum) -> Unit) {

    override fun invoke(it: PrinterBeepDurationEnum) {
        binding.tvBeepDuration.text = it.title
    }
}
