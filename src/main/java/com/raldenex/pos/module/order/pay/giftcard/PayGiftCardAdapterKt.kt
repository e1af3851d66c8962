/*
 * Fills one gift-card row from a GiftCardItemResp: name, validity text, balance and an unusable
 * marker. The JvmName annotation fixes the generated class name seen from Java.
 */
@file:JvmName("PayGiftCardAdapterKt")

package com.raldenex.pos.module.order.pay.giftcard

import androidx.core.view.isVisible
import com.raldenex.baselib.utils.DateUtils
import com.raldenex.pos.data.response.GiftCardItemResp
import com.raldenex.pos.databinding.ItemPayGiftCardBinding

fun ItemPayGiftCardBinding.updateGiftCard(item: GiftCardItemResp) {

    tvCardName.text = item.cardName
    // A timeLimit of 0 shows fixed text. Any other value formats startTime to endTime as
    // "yyyy.MM.dd - yyyy.MM.dd".
    if (item.timeLimit == 0) {
        tvTime.text = "长期有效"
    } else {
        val st = DateUtils.convertTimeToString(item.startTime.toLong(), "yyyy.MM.dd")
        val et = DateUtils.convertTimeToString(item.endTime.toLong(), "yyyy.MM.dd")
        tvTime.text = "$st - $et"
    }

    tvBalance.text = item.cardAmount.toString()

    // The marker shows only when canUseFlag is false.
    tvUnusable.isVisible = item.canUseFlag.not()

}
