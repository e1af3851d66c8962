/*
 * Binds each discount item of the activity popup to one row, setting the title, amount and
 * description from the item's name, value and desc.
 */
package com.raldenex.pos.module.orderCenter.detail.popup

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.databinding.ViewPopupOrderDetailDiscountBinding

class OrderDetailPopupDiscountAdapter :
    BaseBindingAdapter<ActivityPopupUtil.OrderDiscountPopupItem, ViewPopupOrderDetailDiscountBinding>(
        ViewPopupOrderDetailDiscountBinding::inflate
    ) {
    override fun convert(
        binding: ViewPopupOrderDetailDiscountBinding,
        item: ActivityPopupUtil.OrderDiscountPopupItem
    ) {

        binding.tvTitle.text = item.name
        // value is a Double, so an amount of 5 shows as "¥ 5.0".
        binding.tvAmount.text = "\u00A5 ${item.value}"
        binding.tvDesc.text = item.desc

    }
}
