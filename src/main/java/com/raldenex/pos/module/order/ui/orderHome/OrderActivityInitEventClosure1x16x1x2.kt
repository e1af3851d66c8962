/*
 * Dialog action that dismisses the given alert, then resets the activity's cart.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.baselib.widget.CommonAlertDialogFragment

internal class OrderActivityInitEventClosure1x16x1x2(
    private val fragment: CommonAlertDialogFragment,
    private val activity: OrderActivity
) : () -> Unit {
    override fun invoke() {
        fragment.dismissAllowingStateLoss()
        // The selected cart position goes back to 0 before the items are cleared.
        activity.vm.setSelectedCartPosition(0)
        activity.vm.clearCartItems()
    }
}
