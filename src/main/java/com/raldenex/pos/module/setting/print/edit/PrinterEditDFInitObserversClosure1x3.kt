/*
 * Observer callback that writes the title of the received PrinterBrandEnum into binding.tvBrand,
 * replacing any earlier text.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.data.model.PrinterBrandEnum
import com.raldenex.pos.databinding.DfPrinterEditBinding

internal class PrinterEditDFInitObserversClosure1x3(private val binding: DfPrinterEditBinding) : ((PrinterBrandEnum) -> Unit) {
    override fun invoke(it: PrinterBrandEnum) {
        binding.tvBrand.text = it.title
    }
}
