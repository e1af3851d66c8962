/*
 * Binds order-center filter options into a single-select list. Each row shows the option's title,
 * and the title view's selected flag follows the row's selection. The isAtLeastOneSelected flag is
 * passed unchanged to SingleSelectBindingAdapter, which tracks the chosen row.
 */
package com.raldenex.pos.module.orderCenter.filter

import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.databinding.ItemOrderCenterFilterBinding

/**
 * @description 订单中心，筛选-单选项
 */
class OrderFilterSingleAdapter(isAtLeastOneSelected: Boolean) :
    SingleSelectBindingAdapter<OrderCenterFilterModel, ItemOrderCenterFilterBinding>(
        ItemOrderCenterFilterBinding::inflate, isAtLeastOneSelected
    ) {
    override fun update(binding: ItemOrderCenterFilterBinding, item: OrderCenterFilterModel) {
        binding.tvTitle.text = item.title
    }

    override fun updateSelected(binding: ItemOrderCenterFilterBinding, item: OrderCenterFilterModel) {
        binding.tvTitle.isSelected = true
    }

    /**
     * This clears the flag that updateSelected set, so a recycled row does not keep the previous
     * row's highlight.
     */
    override fun updateUnSelected(binding: ItemOrderCenterFilterBinding, item: OrderCenterFilterModel) {
        binding.tvTitle.isSelected = false
    }

}
