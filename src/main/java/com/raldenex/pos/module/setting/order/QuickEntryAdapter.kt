/*
 * Binds each quick entry row by setting its title text and loading its image from imageUrl with
 * loadRes.
 */
package com.raldenex.pos.module.setting.order

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.loadRes
import com.raldenex.pos.databinding.ItemQuickEntryBinding

class QuickEntryAdapter :
    BaseBindingAdapter<QuickEntryModel, ItemQuickEntryBinding>(ItemQuickEntryBinding::inflate) {
    override fun convert(binding: ItemQuickEntryBinding, item: QuickEntryModel) {
        binding.tvTitle.text = item.title
        binding.iv.loadRes(item.imageUrl)
    }
}
