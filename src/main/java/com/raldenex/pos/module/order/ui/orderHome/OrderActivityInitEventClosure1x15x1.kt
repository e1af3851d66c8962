/*
 * Applies a quantity string entered for a cart item, capping it at the product's purchase limit.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.getFullName

// 设置修改购物车数量，检查限购
internal class OrderActivityInitEventClosure1x15x1(
    private val curCartItem: CartItem,
    private val activity: OrderActivity
) : (String) -> Unit {

    override fun invoke(stock: String) {
        val productInfo = curCartItem.productInfo
        val numLimit = productInfo.numLimit ?: 0
        // A null limit becomes 0, which means no cap; with a limit of 3, input 5 shows a toast and
        // sets 3, while input 3 sets 3 unchanged.
        if (numLimit in 1..<stock.toInt()) {
            showToast(curCartItem.orderDetailInfo.getFullName() + "最多只允许购买${numLimit}份")
            activity.vm.setSelectCount("exactly", numLimit)
        } else {
            activity.vm.setSelectCount("exactly", stock.toInt())
        }
    }

}
