/*
 * Fills each row of a list of OrderActionEnum values with the action's title, converted to a
 * string.
 */
package com.raldenex.pos.module.orderCenter.detail

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.data.enums.OrderActionEnum
import com.raldenex.pos.databinding.ItemOrderDetailActionBinding

/**
 * Rows are inflated through ItemOrderDetailActionBinding::inflate given to the base adapter, so
 * convert only fills views.
 */
class OrderDetailActionAdapter :
    BaseBindingAdapter<OrderActionEnum, ItemOrderDetailActionBinding>(ItemOrderDetailActionBinding::inflate) {
    override fun convert(binding: ItemOrderDetailActionBinding, item: OrderActionEnum) {
        binding.tvTitle.text = item.title.toString()
    }
}
