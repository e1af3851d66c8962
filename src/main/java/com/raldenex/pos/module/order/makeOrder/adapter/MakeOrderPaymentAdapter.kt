/*
 * Shows each payment already applied to the order as a row with its name, yuan amount and an undo
 * button. Clicks on that button go through the base adapter's child-click listener.
 */
package com.raldenex.pos.module.order.makeOrder.adapter

import androidx.core.view.isVisible
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemMakeOrderPaymentBinding
import com.raldenex.pos.module.order.makeOrder.data.PaymentModel

class MakeOrderPaymentAdapter :
    BaseBindingAdapter<PaymentModel, ItemMakeOrderPaymentBinding>(
        ItemMakeOrderPaymentBinding::inflate
    ) {
    private var isUndoDisabled = false

    init {
        addChildClickViewIds(R.id.tv_undo)
    }

    override fun convert(
        binding: ItemMakeOrderPaymentBinding,
        item: PaymentModel
    ) {
        binding.tvTitle.text = item.name
        binding.tvAmount.text = "¥${item.amount}"
        // Undo is offered on every row until setUndoDisabled is called, and nothing in this class
        // switches it back on.
        binding.tvUndo.isVisible = isUndoDisabled.not()
    }

    fun setUndoDisabled() {
        isUndoDisabled = true
    }
}
