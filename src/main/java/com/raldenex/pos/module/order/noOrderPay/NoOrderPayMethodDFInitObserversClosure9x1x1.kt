/*
 * Takes a cash amount and, in the cash dialog's coroutine scope, asks the repository of the
 * NoOrderPayMethodDF view model to pay it in cash, then closes that dialog.
 */
package com.raldenex.pos.module.order.noOrderPay

import androidx.lifecycle.lifecycleScope
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.module.order.noOrderPay.cash.CashPayDF
import java.math.BigDecimal
import kotlinx.coroutines.launch

internal class NoOrderPayMethodDFInitObserversClosure9x1x1(
    private val cashPayDF: CashPayDF,
    private val noOrderPayDF: NoOrderPayMethodDF
) : (BigDecimal) -> Unit {

    override fun invoke(amount: BigDecimal) {
        cashPayDF.lifecycleScope.launch {
            noOrderPayDF.mViewModel.makeOrderRepo
                .handlePay(PayMethodModelEnum.Cash, amount)
            // Runs only after handlePay has returned, because both calls are in the same
            // coroutine.
            cashPayDF.dismissAllowingStateLoss()
        }
    }
}
