/*
 * No-argument callback that asks the activity's view model to clear the invalid products listed in
 * the captured pre-order error model.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.pos.module.order.model.PreOrderErrorModel

internal class OrderActivityInitDataObserverClosure1x39x1x1(
    private val activity: OrderActivity,
    private val model: PreOrderErrorModel,
) : () -> Unit {
    override fun invoke() {
        activity.vm.clearInvalidProducts(model.invalidItems)
    }
}
