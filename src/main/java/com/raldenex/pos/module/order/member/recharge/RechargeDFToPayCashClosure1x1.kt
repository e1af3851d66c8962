/*
 * Cash-payment callback: when the cash dialog reports an amount, it places the recharge order as a
 * cash payment, then closes the cash dialog.
 */
package com.raldenex.pos.module.order.member.recharge

import androidx.lifecycle.lifecycleScope
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.module.order.pay.cash.PayCashDF
import java.math.BigDecimal
import kotlinx.coroutines.launch

internal class RechargeDFToPayCashClosure1x1(
    private val payCashDf: PayCashDF,
    private val rechargeDf: RechargeDF,
) : (BigDecimal) -> Unit {
    override fun invoke(amount: BigDecimal) {
        payCashDf.lifecycleScope.launch {
            rechargeDf.vm.handleMakeOrder(PayMethodModelEnum.Cash)
            // Runs only after handleMakeOrder returns, inside the cash dialog's scope.
            payCashDf.dismissAllowingStateLoss()
        }
    }
}
