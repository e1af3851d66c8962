package com.raldenex.pos.module.order.member.coupon

import androidx.core.content.res.ResourcesCompat
import com.raldenex.baselib.recyclerview.MultipleSelectBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemCouponBinding
import com.raldenex.pos.module.order.member.model.CouponDto
import com.raldenex.pos.module.order.member.model.discountUnit
import com.raldenex.pos.module.order.member.model.discountValue
import com.raldenex.pos.module.order.member.model.timeDesc

class CouponEnabledAdapter :
    MultipleSelectBindingAdapter<CouponDto, ItemCouponBinding>(ItemCouponBinding::inflate)
{
    override fun update(binding: ItemCouponBinding, item: CouponDto) {
        binding.run {
            tvDiscountValue.text = item.discountValue
            tvUnit.text = item.discountUnit
            tvName.text = item.name
            tvTime.text = item.timeDesc
            tvUnavailableReason.text = item.unavailableDesc

            updateEnableCanChooseBg(binding, context, item)
        }
    }

    override fun updateSelected(binding: ItemCouponBinding, item: CouponDto) {
        binding.apply {
            viewRoot.background = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.bg_coupon_selected,
                null
            )
        }
    }

    override fun updateUnSelected(binding: ItemCouponBinding, item: CouponDto) {
        updateEnableCanChooseBg(binding, context, item)
    }

}
