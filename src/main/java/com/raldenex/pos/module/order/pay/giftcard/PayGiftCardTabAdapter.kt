/*
 * Renders the gift-card payment tabs as a single-select list of strings. update binds each tab's
 * title text, while updateSelected and updateUnSelected switch its background and text color
 * between two styles.
 */
package com.raldenex.pos.module.order.pay.giftcard

import com.raldenex.baselib.recyclerview.SingleSelectBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.databinding.ItemPayGiftCardTabBinding

class PayGiftCardTabAdapter :
    SingleSelectBindingAdapter<String, ItemPayGiftCardTabBinding>(
        ItemPayGiftCardTabBinding::inflate,
        true
    ) {
    /**
     * Sets only the label. Background and color are applied separately by updateSelected and
     * updateUnSelected.
     */
    override fun update(binding: ItemPayGiftCardTabBinding, item: String) {
        binding.tvTitle.text = item
    }

    override fun updateSelected(binding: ItemPayGiftCardTabBinding, item: String) {
        with(binding.tvTitle) {
            setBackgroundResource(R.drawable.bg_r4_dc1e37)
            setTextColor(resources.getColor(R.color.white))
        }
    }

    /**
     * Resets both properties that updateSelected changes, so a tab that leaves selection fully
     * returns to the plain look.
     */
    override fun updateUnSelected(binding: ItemPayGiftCardTabBinding, item: String) {
        with(binding.tvTitle) {
            setBackgroundResource(R.drawable.bg_r4_f2f3f5)
            setTextColor(resources.getColor(R.color.font_custom))
        }
    }
}
