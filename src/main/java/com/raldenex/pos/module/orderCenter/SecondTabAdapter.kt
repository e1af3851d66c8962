/*
 * Recycler adapter for the second-level order tabs. Each row shows the tab's title. The
 * single-select base class decides whether a row gets the selected or the unselected hook, and
 * those hooks only toggle the title view's selected flag.
 */
package com.raldenex.pos.module.orderCenter

import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.databinding.ItemCommonTabBinding
import com.raldenex.pos.module.orderCenter.model.OrderCenterSecondTabModel

class SecondTabAdapter :
    SingleSelectBindingAdapter<OrderCenterSecondTabModel, ItemCommonTabBinding>(
        ItemCommonTabBinding::inflate,
        true
    ) {
    override fun update(binding: ItemCommonTabBinding, item: OrderCenterSecondTabModel) {
        binding.tvTitle.text = item.title
    }

    override fun updateSelected(binding: ItemCommonTabBinding, item: OrderCenterSecondTabModel) {
        // The flag is set on the title view, not on the row, so any state-based styling on tvTitle
        // shows the choice.
        binding.tvTitle.isSelected = true
    }

    override fun updateUnSelected(binding: ItemCommonTabBinding, item: OrderCenterSecondTabModel) {
        binding.tvTitle.isSelected = false
    }
}
