/*
 * Binds each GiftCardItemResp to a gift-card item layout. All field rendering is handed to the
 * binding's updateGiftCard, so this adapter adds no per-item logic of its own.
 */
package com.raldenex.pos.module.order.pay.giftcard

import com.raldenex.baselib.recyclerview.BaseBindingAdapter
import com.raldenex.pos.data.response.GiftCardItemResp
import com.raldenex.pos.databinding.ItemPayGiftCardBinding

class PayGiftCardUnusableAdapter :
    BaseBindingAdapter<GiftCardItemResp, ItemPayGiftCardBinding>(ItemPayGiftCardBinding::inflate) {
    override fun convert(binding: ItemPayGiftCardBinding, item: GiftCardItemResp) {
        binding.updateGiftCard(item)
    }
}
