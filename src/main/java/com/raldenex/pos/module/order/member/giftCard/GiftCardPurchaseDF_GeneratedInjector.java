/*
 * Declares the hook that injects dependencies into a GiftCardPurchaseDF.
 */
package com.raldenex.pos.module.order.member.giftCard;

public interface GiftCardPurchaseDF_GeneratedInjector {
  void injectGiftCardPurchaseDF(GiftCardPurchaseDF giftCardPurchaseDF);
}
