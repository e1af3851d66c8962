/*
 * Binds each reduction enum entry to a list row, setting its title into the name text after the
 * base adapter's own binding.
 */
package com.raldenex.pos.module.order.discount.orderQuickDiscount

import com.raldenex.baselib.data.enums.DiscountReductionEnum
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.databinding.ItemQuickDiscountReductionBinding

class QuickReductionAdapter : BaseBindingAdapter<DiscountReductionEnum, ItemQuickDiscountReductionBinding>(ItemQuickDiscountReductionBinding::inflate) {
    override fun convert(binding: ItemQuickDiscountReductionBinding, item: DiscountReductionEnum) {
        super.convert(binding, item)
        binding.tvName.setText(item.title)
    }
}
