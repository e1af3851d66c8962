/*
 * A one-shot layout listener. After rvCarts lays out, it chooses between the bottom sheet and the
 * inline discount-follow list.
 */
package com.raldenex.pos.module.order.ui.orderHome

import android.view.View
import android.view.ViewTreeObserver
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.databinding.ActivityOrderBinding

class OrderActivityInitDataObserverClosure1x18x2 internal constructor(
    private val orderBinding: ActivityOrderBinding,
    private val filteredDiscounts: List<PreviewOrderResp.DiscountResp>?,
    private val activity: OrderActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing itself first makes it run once per registration. Otherwise it would fire again
        // on every layout pass.
        orderBinding.rvCarts.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // The bottom sheet is used only when there are discounts and the follow list is not fully
        // visible.
        val onlyDiscount = !filteredDiscounts.isNullOrEmpty()
            && !activity.run { orderBinding.rvCartDiscountFollow.isCompletelyVisible() }

        orderBinding.flBottomSheet.visibility = if (onlyDiscount) View.VISIBLE else View.GONE
        orderBinding.rvCartDiscountFollow.visibility = if (onlyDiscount) View.GONE else View.VISIBLE
    }
}
