/*
 * Fills each remark row by putting the item's comment text into tvText, after the base adapter's
 * own binding.
 */
package com.raldenex.pos.module.order.remark

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.databinding.ItemRemarksBinding

/**
 * 备注列表适配器
 */
class RemarksAdapter :
    BaseBindingAdapter<RemarksDto, ItemRemarksBinding>(ItemRemarksBinding::inflate) {
    override fun convert(binding: ItemRemarksBinding, item: RemarksDto) {
        super.convert(binding, item)
        binding.tvText.text = item.comment
    }
}
