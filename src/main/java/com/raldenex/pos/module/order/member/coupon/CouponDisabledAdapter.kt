package com.raldenex.pos.module.order.member.coupon

import androidx.core.content.res.ResourcesCompat
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemCouponBinding
import com.raldenex.pos.module.order.member.model.CouponDto
import com.raldenex.pos.module.order.member.model.discountUnit
import com.raldenex.pos.module.order.member.model.discountValue
import com.raldenex.pos.module.order.member.model.timeDesc

/**
 * 不可用优惠券列表
 */
class CouponDisabledAdapter :
    BaseBindingAdapter<CouponDto, ItemCouponBinding>(ItemCouponBinding::inflate) {

    override fun convert(binding: ItemCouponBinding, item: CouponDto) {
        super.convert(binding, item)
        binding.run {
            tvDiscountValue.text = item.discountValue
            tvUnit.text = item.discountUnit
            tvName.text = item.name
            tvTime.text = item.timeDesc
            tvUnavailableReason.text = item.unavailableDesc
            viewRoot.background = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.bg_r4_white_stroke_dd,
                null
            )
        }
    }

}
