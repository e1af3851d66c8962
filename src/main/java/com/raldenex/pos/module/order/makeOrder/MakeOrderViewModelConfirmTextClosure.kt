/*
 * Builds the confirm label: refund wins, then a remaining-amount label when payments exist (amount
 * 12.50 gives "还需收款 ¥12.50"), else the start-collection label.
 */
package com.raldenex.pos.module.order.makeOrder

import com.raldenex.pos.module.order.makeOrder.data.PaymentModel
import java.math.BigDecimal

internal class MakeOrderViewModelConfirmTextClosure :
    suspend (Boolean, List<PaymentModel>, BigDecimal) -> String {
    override suspend fun invoke(
        isRefund: Boolean,
        payments: List<PaymentModel>,
        amount: BigDecimal,
    ): String = if (isRefund) {
        "重新收款"
    } else if (payments.isNotEmpty()) {
        "还需收款 ¥$amount"
    } else {
        "发起收款"
    }
}
