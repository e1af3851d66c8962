/*
 * On a cash amount from the cash dialog, places the gift card order as a cash payment and then
 * closes that dialog; the amount is unused.
 */
package com.raldenex.pos.module.order.member.giftCard

import androidx.lifecycle.lifecycleScope

import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.module.order.pay.cash.PayCashDF

import java.math.BigDecimal

import kotlinx.coroutines.launch

internal class GiftCardPurchaseDFToPayCashClosure1x1(
    private val payCashDf: PayCashDF,
    private val df: GiftCardPurchaseDF
) : (BigDecimal) -> Unit {
    override fun invoke(it: BigDecimal) {
        payCashDf.lifecycleScope.launch {
            df.vm.handleMakeOrderGiftCard(PayMethodModelEnum.Cash)
            // Reached only if the order call returns without throwing.
            payCashDf.dismissAllowingStateLoss()
        }
    }
}
