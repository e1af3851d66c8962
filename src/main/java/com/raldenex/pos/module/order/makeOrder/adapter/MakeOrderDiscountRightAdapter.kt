/*
 * Lists the order preview's discounts as rows with a name, a deducted amount and an undo button.
 * Undo clicks go through the base adapter's child-click mechanism. The button shows only for
 * reduction-type discounts, and only while undo is still allowed.
 */
package com.raldenex.pos.module.order.makeOrder.adapter

import androidx.core.view.isVisible
import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.baselib.utils.removeZero
import com.raldenex.pos.R
import com.raldenex.pos.data.response.PreviewOrderResp
import com.raldenex.pos.databinding.ItemMakeOrderDiscountRightBinding
import com.raldenex.pos.module.order.discount.OrderDiscountType

class MakeOrderDiscountRightAdapter :
    BaseBindingAdapter<PreviewOrderResp.DiscountResp, ItemMakeOrderDiscountRightBinding>(
        ItemMakeOrderDiscountRightBinding::inflate
    ) {
    /**
     * Starts false, and once set it stays set for the adapter's lifetime.
     */
    private var isUndoDisabled = false

    init {
        addChildClickViewIds(R.id.tv_undo)
    }

    override fun convert(
        binding: ItemMakeOrderDiscountRightBinding,
        item: PreviewOrderResp.DiscountResp
    ) {
        binding.tvName.text = item.name
        binding.tvPrice.text = "-¥${item.amount?.removeZero()}"
        // Only manual reductions can be undone
        binding.tvUndo.isVisible =
            item.type == OrderDiscountType.REDUCTION.code && isUndoDisabled.not()
    }

    /**
     * Triggers no rebind, so rows already bound keep their button until they are bound again.
     */
    fun setUndoDisabled() {
        isUndoDisabled = true
    }
}
