/*
 * Action that dismisses the pay-error dialog it holds, even after the state has been saved.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.pos.module.order.pay.result.PayErrorDF

internal class OrderActivityToPayErrorClosure2x1(
    private val dialog: PayErrorDF
) : () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}
