/*
 * Fills each row of a single-select tab list with the item's title and styles it by selection
 * state. Rows given the selected style get a rounded background and bold text; the others get a
 * transparent background and normal text.
 */
package com.raldenex.pos.module.orderCenter

import android.graphics.Typeface
import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemOrderCenterFirstTabBinding
import com.raldenex.pos.module.orderCenter.model.OrderCenterFirstTabEnum

class FirstTabAdapter :
    SingleSelectBindingAdapter<OrderCenterFirstTabEnum, ItemOrderCenterFirstTabBinding>(
        ItemOrderCenterFirstTabBinding::inflate,
        true
    ) {
    override fun update(binding: ItemOrderCenterFirstTabBinding, item: OrderCenterFirstTabEnum) {
        binding.tvTitle.text = item.title
    }

    override fun updateSelected(
        binding: ItemOrderCenterFirstTabBinding,
        item: OrderCenterFirstTabEnum
    ) {
        binding.tvTitle.apply {
            setBackgroundResource(R.drawable.bg_feffff_r4)
            setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Both the background and the typeface are reset, because a reused row that last showed the
     * selected style would otherwise keep it.
     */
    override fun updateUnSelected(
        binding: ItemOrderCenterFirstTabBinding,
        item: OrderCenterFirstTabEnum
    ) {
        binding.tvTitle.apply {
            setBackgroundResource(R.drawable.bg_trans)
            setTypeface(null, Typeface.NORMAL)
        }
    }

}
