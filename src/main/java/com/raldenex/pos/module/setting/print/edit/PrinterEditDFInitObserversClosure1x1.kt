/*
 * Observer callback that shows binding.groupKey for true and removes it from layout (GONE, not
 * INVISIBLE) for false.
 */
package com.raldenex.pos.module.setting.print.edit

import android.view.View
import com.raldenex.pos.databinding.DfPrinterEditBinding

internal class PrinterEditDFInitObserversClosure1x1(private val binding: DfPrinterEditBinding) : ((Boolean) -> Unit) {
    override fun invoke(it: Boolean) {
        binding.groupKey.visibility = if (it) View.VISIBLE else View.GONE
    }
}
