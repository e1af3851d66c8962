/*
 * Shows each fee amount in a single-select list, with updateSelected and updateUnSelected showing
 * or hiding the check icon.
 */
package com.raldenex.pos.module.orderCenter.detail.delivery

import android.view.View
import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.databinding.ItemAddFeeBinding

class AddFeeAdapter : SingleSelectBindingAdapter<Int, ItemAddFeeBinding>(ItemAddFeeBinding::inflate, true) {
    override fun update(binding: ItemAddFeeBinding, item: Int) {
        // The amount is shown as-is with the yuan suffix, so 5 becomes "5元".
        binding.tvTitle.text = "${item}元"
    }

    override fun updateSelected(binding: ItemAddFeeBinding, item: Int) {
        binding.ivSelected.visibility = View.VISIBLE
    }

    override fun updateUnSelected(binding: ItemAddFeeBinding, item: Int) {
        binding.ivSelected.visibility = View.GONE
    }
}
