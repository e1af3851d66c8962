/*
 * Tab strip of plain string labels with single selection, where selection only toggles the title's
 * selected state.
 */
package com.raldenex.pos.module.order.announcement

import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.databinding.ItemCommonTabBinding

class AnnounceTabAdapter : SingleSelectBindingAdapter<String, ItemCommonTabBinding>(ItemCommonTabBinding::inflate, true) {
    override fun update(binding: ItemCommonTabBinding, item: String) {
        binding.tvTitle.text = item
    }

    override fun updateSelected(binding: ItemCommonTabBinding, item: String) {
        // Only isSelected changes here; any visual difference comes from the title view's own
        // state-based styling.
        binding.tvTitle.isSelected = true
    }

    override fun updateUnSelected(binding: ItemCommonTabBinding, item: String) {
        binding.tvTitle.isSelected = false
    }
}
