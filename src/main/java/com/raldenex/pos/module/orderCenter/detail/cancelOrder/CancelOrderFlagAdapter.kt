/*
 * Renders each report-loss flag string as a row with a circular checkbox.
 * SingleSelectBindingAdapter calls update for the title, then updateSelected or updateUnSelected
 * to swap the checkbox image. The cancel dialog reads its nowSelectedPosition on confirm.
 */
package com.raldenex.pos.module.orderCenter.detail.cancelOrder

import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemCancelOrderReportLossBinding

class CancelOrderFlagAdapter :
    SingleSelectBindingAdapter<String, ItemCancelOrderReportLossBinding>(ItemCancelOrderReportLossBinding::inflate) {

    override fun update(binding: ItemCancelOrderReportLossBinding, item: String) = binding.run {
        tvTitle.text = "$item"
    }

    /**
     * Only the checkbox image marks the selection; the title is left unchanged.
     */
    override fun updateSelected(binding: ItemCancelOrderReportLossBinding, item: String) {
        binding.ivSelected.setImageResource(R.drawable.ic_checkbox_circle_checked)
    }

    override fun updateUnSelected(binding: ItemCancelOrderReportLossBinding, item: String) {
        binding.ivSelected.setImageResource(R.drawable.ic_checkbox_circle_unchecked)
    }
}
