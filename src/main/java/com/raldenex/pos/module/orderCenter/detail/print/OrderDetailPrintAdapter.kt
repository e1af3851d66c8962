/*
 * Adapter for choosing print types, with one row per OrderDetailPrintTypeEnum entry showing that
 * entry's title. The selected and unselected hooks only swap the row's square checkbox between its
 * checked and unchecked images. The title text is left unchanged by the selection hooks.
 */
package com.raldenex.pos.module.orderCenter.detail.print

import com.raldenex.baselib.recyclerview.MultipleSelectBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemOrderDetailPrintBinding

class OrderDetailPrintAdapter :
    MultipleSelectBindingAdapter<OrderDetailPrintTypeEnum, ItemOrderDetailPrintBinding>(
        ItemOrderDetailPrintBinding::inflate
    ) {

    override fun update(
        binding: ItemOrderDetailPrintBinding,
        item: OrderDetailPrintTypeEnum
    ) {
        binding.tvTitle.text = item.title
    }

    override fun updateSelected(
        binding: ItemOrderDetailPrintBinding,
        item: OrderDetailPrintTypeEnum
    ) {
        binding.ivSelected.setImageResource(R.drawable.ic_checkbox_square_checked)
    }

    override fun updateUnSelected(
        binding: ItemOrderDetailPrintBinding,
        item: OrderDetailPrintTypeEnum
    ) {
        binding.ivSelected.setImageResource(R.drawable.ic_checkbox_square_unchecked)
    }
}
