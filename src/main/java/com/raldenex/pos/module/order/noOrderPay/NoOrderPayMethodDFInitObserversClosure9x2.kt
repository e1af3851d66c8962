/*
 * Hands a scanned code to the view model's handleScanCode in a coroutine tied to the dialog's
 * lifecycle.
 */
package com.raldenex.pos.module.order.noOrderPay

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class NoOrderPayMethodDFInitObserversClosure9x2(
    private val noOrderPayDF: NoOrderPayMethodDF
) : (String) -> Unit {

    override fun invoke(code: String) {
        noOrderPayDF.lifecycleScope.launch {
            noOrderPayDF.mViewModel.handleScanCode(code)
        }
    }
}
