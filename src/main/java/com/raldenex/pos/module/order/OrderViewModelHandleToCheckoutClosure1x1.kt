/*
 * Suspending callback that passes the captured pay method, which may be null, to the view model's
 * checkPreOrderResult.
 */
package com.raldenex.pos.module.order

import com.raldenex.pos.data.enums.PayMethodModelEnum

internal class OrderViewModelHandleToCheckoutClosure1x1(
    private val viewModel: OrderViewModel,
    private val payEnum: PayMethodModelEnum?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.checkPreOrderResult(payEnum)
    }
}
