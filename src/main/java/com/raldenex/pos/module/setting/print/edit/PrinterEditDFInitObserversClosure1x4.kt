/*
 * Observer callback that puts the received string into binding.tvSize exactly as given.
 */
package com.raldenex.pos.module.setting.print.edit

import com.raldenex.pos.databinding.DfPrinterEditBinding

internal class PrinterEditDFInitObserversClosure1x4(private val binding: DfPrinterEditBinding) : ((String) -> Unit) {
    override fun invoke(it: String) {
        binding.tvSize.text = it
    }
}
