/*
 * Dialog action that dismisses the alert, clears the order discounts and sets the app-wide member
 * to null.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.baselib.widget.CommonAlertDialogFragment
import com.raldenex.pos.appViewModel

internal class OrderActivityInitEventClosure1x18x1x2(
    private val fragment: CommonAlertDialogFragment,
    private val activity: OrderActivity
) : () -> Unit {
    override fun invoke() {
        fragment.dismissAllowingStateLoss()
        activity.vm.clearDiscounts()
        // The member lives in the shared appViewModel, so clearing it reaches beyond this
        // activity.
        appViewModel.onMemberUpdate(null)
    }
}
