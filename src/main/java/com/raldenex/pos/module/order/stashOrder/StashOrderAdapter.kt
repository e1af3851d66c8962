/*
 * Binds one stashed-order row from a StashOrderItem. The row shows the stash time and an eat-in or
 * takeaway label. It also shows a desk or number-plate badge chosen by meal type, the summed cart
 * price and a short summary of the products.
 */
package com.raldenex.pos.module.order.stashOrder

import android.view.View
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.keep2
import com.raldenex.pos.databinding.ItemStashOrderBinding
import com.raldenex.pos.module.order.model.MealTypeEnum
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.getFullName

class StashOrderAdapter : BaseBindingAdapter<StashOrderItem, ItemStashOrderBinding>(
    ItemStashOrderBinding::inflate
) {
    override fun convert(binding: ItemStashOrderBinding, item: StashOrderItem) {
        super.convert(binding, item)
        binding.tvTime.text = item.stashTime
        // Any order type other than EAT_IN gets the takeaway label.
        binding.tvOrderType.text = if (item.orderType == OrderType.EAT_IN) "堂食" else "外带"
        // At most one badge is shown. The desk badge is for MEAL_TO_DESK and the plate badge for
        // MEAL_BY_NUMBER. Both are hidden when the number is empty, the meal type is null or its
        // code matches neither.
        when (item.mealType?.code) {
            MealTypeEnum.MEAL_TO_DESK.code -> {
                binding.tvDeccaName.visibility = View.GONE
                binding.tvDeskName.visibility = if (item.mealType!!.number.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvDeskName.text = "桌号：${item.mealType!!.number}"
            }
            MealTypeEnum.MEAL_BY_NUMBER.code -> {
                binding.tvDeskName.visibility = View.GONE
                binding.tvDeccaName.visibility = if (item.mealType!!.number.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvDeccaName.text = "号牌：${item.mealType!!.number}"
            }
            else -> {
                binding.tvDeccaName.visibility = View.GONE
                binding.tvDeskName.visibility = View.GONE
            }
        }
        // Adds the line totals of all cart items, for example 12.5 + 8 = 20.5, which keep2 then
        // formats after the ¥ sign.
        val totalPrice = item.cartItems.map { it.orderDetailInfo.itemTotalPrice }.sum()
        binding.tvPrice.text = "¥${totalPrice.keep2()}"
        val details = item.cartItems.map { it.orderDetailInfo }
        // With no cart items, the product summary is not set.
        if (details.isEmpty()) return
        // One item reads as its full name followed by "1件商品". With more items, the first two names
        // are joined by "、" and followed by the count, e.g. three items give "A、B等3件商品".
        binding.tvProductName.text = if (details.size == 1) "${details[0].getFullName()}1件商品" else "${details[0].getFullName()}、${details[1].getFullName()}等${details.size}件商品"
    }
}
