/*
 * Binds each CouponDto to an item_coupon card that shows the discount value and unit, the name,
 * the validity text and the reason taken from unavailableDesc.
 */
package com.raldenex.pos.module.order.member.coupon

import androidx.core.content.res.ResourcesCompat
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemCouponBinding
import com.raldenex.pos.module.order.member.model.CouponDto
import com.raldenex.pos.module.order.member.model.getDiscountUnit
import com.raldenex.pos.module.order.member.model.getDiscountValue
import com.raldenex.pos.module.order.member.model.getTimeDesc

class CouponUnusedAdapter :
    BaseBindingAdapter<CouponDto, ItemCouponBinding>(ItemCouponBinding::inflate) {

    /**
     * All five text fields are set on every bind, so a recycled card never keeps text from an
     * earlier coupon.
     */
    override fun convert(binding: ItemCouponBinding, item: CouponDto) {
        binding.tvDiscountValue.text = item.getDiscountValue()
        binding.tvUnit.text = item.getDiscountUnit()
        binding.tvName.text = item.name
        binding.tvTime.text = item.getTimeDesc()
        binding.tvUnavailableReason.text = item.unavailableDesc
        // The normal background is set no matter what canChoose holds, so these cards never use
        // the disabled look.
        binding.viewRoot.background =
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.bg_coupon_normal,
                null
            )
    }
}
