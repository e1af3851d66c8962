/*
 * Binds each discount from an order preview into a list row, showing its name and its amount as a
 * negative yuan figure formatted through removeZero.
 */
package com.raldenex.pos.module.order.noOrderPay

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.removeZero
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.databinding.ItemNoOrderPayBinding

class NoOrderPayAdapter :
    BaseBindingAdapter<PreviewOrderResp.DiscountResp, ItemNoOrderPayBinding>(ItemNoOrderPayBinding::inflate) {
    override fun convert(binding: ItemNoOrderPayBinding, item: PreviewOrderResp.DiscountResp) {
        binding.tvName.text = item.name.toString()
        // A null amount is shown as "-¥null".
        binding.tvAmount.text = "-¥${item.amount?.removeZero()}"
    }
}
