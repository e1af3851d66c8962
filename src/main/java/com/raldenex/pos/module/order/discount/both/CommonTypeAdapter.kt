/*
 * Shows a list of plain strings as selectable titles. Each string is written into the row's title
 * view, and the title is then styled for the selected or unselected state.
 */
package com.raldenex.pos.module.order.discount.both

import androidx.core.content.ContextCompat
import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemDiscountTypeBinding

class CommonTypeAdapter : SingleSelectBindingAdapter<String, ItemDiscountTypeBinding>(ItemDiscountTypeBinding::inflate, true) {


    override fun update(binding: ItemDiscountTypeBinding, item: String) {
        binding.tvTitle.text = item
    }

    /**
     * The selected style sets both the background and the text colour, so updateUnSelected has to
     * reset both; a recycled row would otherwise keep its old highlight.
     */
    override fun updateSelected(binding: ItemDiscountTypeBinding, item: String) {
        binding.tvTitle.setBackgroundResource(R.drawable.bg_discount_type_title_selected)
        binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    override fun updateUnSelected(binding: ItemDiscountTypeBinding, item: String) {
        binding.tvTitle.setBackgroundResource(R.drawable.bg_trans)
        binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black33))
    }


}
