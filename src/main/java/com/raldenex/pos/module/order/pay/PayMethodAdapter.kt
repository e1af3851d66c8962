/*
 * Binds pay method enum entries to list rows built from ItemPayMethodBinding, with each row
 * showing the entry's title text and image resource.
 */
package com.raldenex.pos.module.order.pay

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.databinding.ItemPayMethodBinding

class PayMethodAdapter :
    BaseBindingAdapter<PayMethodModelEnum, ItemPayMethodBinding>(ItemPayMethodBinding::inflate) {
    override fun convert(binding: ItemPayMethodBinding, item: PayMethodModelEnum) {
        binding.tv.text = item.title
        binding.iv.setImageResource(item.imageRes)
    }
}
