/*
 * Binds each pay-info item of the income popup to a row of the shared item layout, setting the
 * title from the name and the amount from the value.
 */
package com.raldenex.pos.module.orderCenter.detail.popup

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.databinding.ViewPopupOrderDetailItemBinding

class OrderDetailPopupItemAdapter :
    BaseBindingAdapter<OrderDetailModel.OrderDiscountPopupItem, ViewPopupOrderDetailItemBinding>(
        ViewPopupOrderDetailItemBinding::inflate
    ) {
    override fun convert(
        binding: ViewPopupOrderDetailItemBinding,
        item: OrderDetailModel.OrderDiscountPopupItem
    ) {

        binding.tvTitle.text = item.name.toString()
        // A ¥ sign and a space always come before the value.
        binding.tvAmount.text = "\u00A5 ${item.value}"

    }
}
