/*
 * Binds each string item as the title of a tab row; the base adapter chooses which rows receive
 * updateSelected or updateUnSelected, and those two hooks toggle the selected state and bold
 * weight together.
 */
package com.raldenex.pos.module.order.discount.goodsCustomDiscount

import android.graphics.Typeface
import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.databinding.ItemGoodsDiscountTabBinding

class GoodsCustomDiscountTabAdapter :
    SingleSelectBindingAdapter<String, ItemGoodsDiscountTabBinding>(
        ItemGoodsDiscountTabBinding::inflate,
        true
    ) {

    override fun update(binding: ItemGoodsDiscountTabBinding, item: String) {
        binding.tvTitle.text = item
    }

    override fun updateSelected(binding: ItemGoodsDiscountTabBinding, item: String) {
        binding.tvTitle.let {
            // The selected flag lets any selector-based color or background on the title reflect
            // the tab state.
            it.isSelected = true
            // A null typeface keeps the default family and changes only the weight.
            it.setTypeface(null, Typeface.BOLD)
        }
    }

    override fun updateUnSelected(binding: ItemGoodsDiscountTabBinding, item: String) {
        binding.tvTitle.let {
            it.isSelected = false
            it.setTypeface(null, Typeface.NORMAL)
        }
    }
}
