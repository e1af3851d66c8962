/*
 * Confirm action of the dialog: removes the given group-buy cart item through the view model, then
 * dismisses the dialog, allowing state loss.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.baselib.widget.CommonAlertDialogFragment
import com.raldenex.pos.module.order.model.CartItem

// 删除购物车中的团购商品
internal class OrderActivityInitEventClosure1x12x1x2(
    private val activity: OrderActivity,
    private val item: CartItem,
    private val fragment: CommonAlertDialogFragment
) : () -> Unit {

    override fun invoke() {
        activity.vm.deleteGroupBuyGoods(downCartItem = item)
        fragment.dismissAllowingStateLoss()
    }

}
