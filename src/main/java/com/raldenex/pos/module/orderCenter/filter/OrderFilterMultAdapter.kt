/*
 * Binds order-center filter options into a multi-select list. Each row shows the option's title,
 * and the title view's selected flag follows the row's selection. MultipleSelectBindingAdapter
 * tracks which rows are chosen.
 */
package com.raldenex.pos.module.orderCenter.filter

import com.raldenex.baselib.recyclerview.MultipleSelectBindingAdapter
import com.raldenex.pos.databinding.ItemOrderCenterFilterBinding

/**
 * @description 订单中心，筛选-多选项
 */
class OrderFilterMultAdapter :
    MultipleSelectBindingAdapter<OrderCenterFilterModel, ItemOrderCenterFilterBinding>(
        ItemOrderCenterFilterBinding::inflate
    ) {
    override fun update(binding: ItemOrderCenterFilterBinding, item: OrderCenterFilterModel) {
        binding.tvTitle.text = item.title
    }

    /**
     * Only the view's selected flag changes here; any highlight comes from how the layout styles
     * that state.
     */
    override fun updateSelected(binding: ItemOrderCenterFilterBinding, item: OrderCenterFilterModel) {
        binding.tvTitle.isSelected = true
    }

    override fun updateUnSelected(binding: ItemOrderCenterFilterBinding, item: OrderCenterFilterModel) {
        binding.tvTitle.isSelected = false
    }

}
