/*
 * Renders each discount from an order preview as a read-only row of name and deducted amount; no
 * child clicks are registered here.
 */
package com.raldenex.pos.module.order.makeOrder.adapter

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.removeZero
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.databinding.ItemMakeOrderDiscountLeftBinding

class MakeOrderDiscountLeftAdapter :
    BaseBindingAdapter<PreviewOrderResp.DiscountResp, ItemMakeOrderDiscountLeftBinding>(
        ItemMakeOrderDiscountLeftBinding::inflate
    ) {
    override fun convert(
        binding: ItemMakeOrderDiscountLeftBinding,
        item: PreviewOrderResp.DiscountResp
    ) {
        binding.tvName.text = item.name
        // Because of the safe call, a null amount reaches the string template as null and is
        // printed after the minus-yen prefix.
        binding.tvPrice.text = "-¥${item.amount?.removeZero()}"
    }
}
