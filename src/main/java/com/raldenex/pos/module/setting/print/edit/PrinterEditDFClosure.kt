/*
 * Function object that inflates DfPrinterEditBinding from the given LayoutInflater, with no parent
 * view, and returns the binding.
 */
package com.raldenex.pos.module.setting.print.edit

import android.view.LayoutInflater
import com.raldenex.pos.databinding.DfPrinterEditBinding

internal object PrinterEditDFClosure : (LayoutInflater) -> DfPrinterEditBinding {
    override fun invoke(inflater: LayoutInflater): DfPrinterEditBinding {
        return DfPrinterEditBinding.inflate(inflater)
    }
}
