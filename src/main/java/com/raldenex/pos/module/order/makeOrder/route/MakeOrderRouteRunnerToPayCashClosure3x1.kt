/*
 * Cash-amount callback for the cash pay dialog: in the dialog's lifecycle scope it pays by cash
 * through the runner's view model, then closes the dialog.
 */
package com.raldenex.pos.module.order.makeOrder.route

import androidx.lifecycle.lifecycleScope
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.module.order.pay.cash.PayCashDF
import java.math.BigDecimal
import kotlinx.coroutines.launch

internal class MakeOrderRouteRunnerToPayCashClosure3x1(
    private val df: PayCashDF,
    private val runner: MakeOrderRouteRunner
) : (BigDecimal) -> Unit {
    override fun invoke(amount: BigDecimal) {
        df.lifecycleScope.launch {
            runner.vm.handlePay(PayMethodModelEnum.Cash, amount)
            // Reached only after handlePay returns without throwing.
            df.dismissAllowingStateLoss()
        }
    }
}
