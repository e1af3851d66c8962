/*
 * Renders each preview-order response on the order screen: the total price, then the order-level
 * discounts in two adapters and a bottom sheet. Goods discounts and full-gift discounts are
 * dropped first. The same filtered list goes to both adapters and to a layout listener added on
 * the cart list, so all of them work from one set.
 */
package com.raldenex.pos.module.order.ui.orderHome

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.raldenex.baselib.utils.gone
import com.raldenex.baselib.utils.show
import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.databinding.ActivityOrderBinding
import com.raldenex.pos.utils.OrderDiscountUtil
import logcat.LogPriority
import logcat.logcat

internal class OrderActivityInitDataObserverClosure1x18(
    private val binding: ActivityOrderBinding,
    private val activity: OrderActivity,
) : (PreviewOrderResp?) -> Unit {
    override fun invoke(it: PreviewOrderResp?) {
        // A null response shows a zero total, hides the sheet and skips everything below.
        if (it == null) {
            binding.tvTotal.text = "¥0.00"
            binding.flBottomSheet.gone()
            return
        }
        binding.logcat(LogPriority.DEBUG) { "preOrder: refresh,discounts: ${it.discounts}" }

        // 填充价格相关信息
        binding.tvTotal.text = "¥${activity.getCartTotalPriceNew(it)}"

        // 排除商品类优惠和满赠优惠
        val filter = it.discounts?.filter { type ->
            type.type !in OrderDiscountUtil.goodsDiscountCodes && type.type != DiscountTypeEnum.FULFIL_GIFT.value
        }

        binding.rvCarts.viewTreeObserver.addOnGlobalLayoutListener(
            OrderActivityInitDataObserverClosure1x18x2(binding, filter, activity)
        )

        //底部优惠列表展示
        binding.rvCartDiscountFollow.show()
        activity.mCartDiscountAdapter.setList(filter)
        activity.mCartDiscountFollowAdapter.setList(filter)
        // filter is null when discounts is null, so both a null and an empty list hide the sheet.
        if (filter.isNullOrEmpty()) {
            binding.flBottomSheet.gone()
        } else {
            // One discount hides the check-all link; with three discounts the link shows the count
            // 3 and the sheet is collapsed.
            if (filter.size == 1) {
                binding.tvCheckAllDiscounts.gone()
            } else {
                binding.tvCheckAllDiscounts.show()
                binding.tvCheckAllDiscounts.text = "查看全部活动(${filter.size})"
                binding.tvCheckAllDiscounts.text
                activity.sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }
}
