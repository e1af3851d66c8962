/*
 * Binds each quick-entry model to a preview row, setting the title text and loading its image from
 * imageUrl via loadRes.
 */
package com.raldenex.pos.module.setting.order

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.loadRes
import com.raldenex.pos.databinding.ItemQuickEntryPreviewBinding

/**
 * <pre>
 *     desc   : 快捷输入设置 Adapter
 * </pre>
 */
class QuickEntryPreviewAdapter :
    BaseBindingAdapter<QuickEntryModel, ItemQuickEntryPreviewBinding>(ItemQuickEntryPreviewBinding::inflate) {

    override fun convert(binding: ItemQuickEntryPreviewBinding, item: QuickEntryModel) {
        binding.tvTitle.text = item.title
        // imageUrl is passed straight to loadRes with no null or empty check.
        binding.iv.loadRes(item.imageUrl)
    }
}
