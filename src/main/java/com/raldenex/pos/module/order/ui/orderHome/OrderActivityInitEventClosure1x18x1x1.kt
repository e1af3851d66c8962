/*
 * Dialog action whose only effect is to dismiss the alert it was built with.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.baselib.widget.CommonAlertDialogFragment

internal class OrderActivityInitEventClosure1x18x1x1(
    private val fragment: CommonAlertDialogFragment
) : () -> Unit {
    override fun invoke() {
        // This still dismisses after the activity's state has been saved.
        fragment.dismissAllowingStateLoss()
    }
}
