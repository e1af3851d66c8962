/*
 * Cancel action of the delete dialog: dismisses it, allowing state loss, and changes nothing else.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.baselib.widget.CommonAlertDialogFragment

// 取消删除
internal class OrderActivityInitEventClosure1x16x1x1(private val dialog: CommonAlertDialogFragment) : () -> Unit {

    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }

}
