/*
 * Binds each unusable coupon to the item_coupon layout that CouponEnabledAdapter also uses. The
 * discount value, unit and validity text come from CouponDto extension helpers, and the reason
 * comes from unavailableDesc. These rows have no selected state, so every row gets the same
 * stroked background.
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

/**
 * 不可用优惠券列表
 */
class CouponDisabledAdapter :
    BaseBindingAdapter<CouponDto, ItemCouponBinding>(ItemCouponBinding::inflate) {

    override fun convert(binding: ItemCouponBinding, item: CouponDto) {
        super.convert(binding, item)
        binding.run {
            tvDiscountValue.text = item.getDiscountValue()
            tvUnit.text = item.getDiscountUnit()
            tvName.text = item.name
            tvTime.text = item.getTimeDesc()
            tvUnavailableReason.text = item.unavailableDesc
            // Setting the background on every bind keeps every row in this list looking the same.
            viewRoot.background = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.bg_r4_white_stroke_dd,
                null
            )
        }
    }

}
