/*
 * Binds each gift-card row in a multi-select list. Row content comes from updateGiftCard.
 * Selecting or deselecting a row changes only its background drawable.
 */
package com.raldenex.pos.module.order.pay.giftcard

import com.raldenex.baselib.recyclerview.MultipleSelectBindingAdapter
import com.raldenex.pos.R
import com.raldenex.pos.data.response.GiftCardItemResp
import com.raldenex.pos.databinding.ItemPayGiftCardBinding

class PayGiftCardAdapter :
    MultipleSelectBindingAdapter<GiftCardItemResp, ItemPayGiftCardBinding>(ItemPayGiftCardBinding::inflate) {

    init {
        // Registers the rule text as a child click target, so a tap on it can be handled apart
        // from selecting the row.
        addChildClickViewIds(R.id.tv_rule)
    }

    override fun update(binding: ItemPayGiftCardBinding, item: GiftCardItemResp) {
        binding.updateGiftCard(item)
    }

    /**
     * Red background marks a selected card. updateUnSelected restores the grey one.
     */
    override fun updateSelected(binding: ItemPayGiftCardBinding, item: GiftCardItemResp) {
        binding.root.setBackgroundResource(R.drawable.bg_r4_trans_red)
    }

    override fun updateUnSelected(binding: ItemPayGiftCardBinding, item: GiftCardItemResp) {
        binding.root.setBackgroundResource(R.drawable.bg_r4_trans_f2f3f5)
    }

}
