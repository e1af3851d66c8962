/*
 * Renders refund reasons as single-select rows with a circular checkbox, titled by each item's
 * reason. The cancel dialog fills it from the view model's reasons flow and reads getSelectedItem
 * when the user confirms.
 */
package com.raldenex.pos.module.orderCenter.detail.cancelOrder

import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.data.response.orderCenter.RefundReasonResp
import com.raldenex.pos.databinding.ItemCancelOrderReasonBinding

class CancelOrderReasonAdapter :
    SingleSelectBindingAdapter<RefundReasonResp, ItemCancelOrderReasonBinding>(
        ItemCancelOrderReasonBinding::inflate,
        false
    ) {

    override fun update(binding: ItemCancelOrderReasonBinding, item: RefundReasonResp) {
        // toString() turns reason into display text whatever its declared type.
        binding.tvTitle.text = item.reason.toString()
    }

    /**
     * Selection changes only the checkbox drawable. The unselected state restores it in
     * updateUnSelected.
     */
    override fun updateSelected(binding: ItemCancelOrderReasonBinding, item: RefundReasonResp) {
        binding.ivSelected.setImageResource(R.drawable.ic_checkbox_circle_checked)
    }

    override fun updateUnSelected(binding: ItemCancelOrderReasonBinding, item: RefundReasonResp) {
        binding.ivSelected.setImageResource(R.drawable.ic_checkbox_circle_unchecked)
    }
}
