/*
 * Suspending callback that emits true on the view model's _toCoupon flow.
 */
package com.raldenex.pos.module.order

internal class OrderViewModelCheckToCouponClosure1x1(
    private val viewModel: OrderViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel._toCoupon.emit(true)
    }
}
