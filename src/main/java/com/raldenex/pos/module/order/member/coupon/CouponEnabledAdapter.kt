/*
 * Binds usable coupons to the same item layout as the disabled list, adding selection through
 * MultipleSelectBindingAdapter. update fills the texts and sets the background through
 * updateEnableCanChooseBg. updateSelected swaps in the selected drawable. updateUnSelected calls
 * the same background helper that update uses, so a deselected row looks the same as a freshly
 * bound one.
 */
package com.raldenex.pos.module.order.member.coupon

import androidx.core.content.res.ResourcesCompat
import com.raldenex.baselib.recyclerview.MultipleSelectBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemCouponBinding
import com.raldenex.pos.module.order.member.model.CouponDto
import com.raldenex.pos.module.order.member.model.getDiscountUnit
import com.raldenex.pos.module.order.member.model.getDiscountValue
import com.raldenex.pos.module.order.member.model.getTimeDesc

class CouponEnabledAdapter :
    MultipleSelectBindingAdapter<CouponDto, ItemCouponBinding>(ItemCouponBinding::inflate)
{
    override fun update(binding: ItemCouponBinding, item: CouponDto) {
        binding.run {
            tvDiscountValue.text = item.getDiscountValue()
            tvUnit.text = item.getDiscountUnit()
            tvName.text = item.name
            tvTime.text = item.getTimeDesc()
            tvUnavailableReason.text = item.unavailableDesc

            updateEnableCanChooseBg(context, item)
        }
    }

    /**
     * Only the background changes when a row is selected; the texts set in update stay as they
     * are.
     */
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
        binding.updateEnableCanChooseBg(context, item)
    }

}
