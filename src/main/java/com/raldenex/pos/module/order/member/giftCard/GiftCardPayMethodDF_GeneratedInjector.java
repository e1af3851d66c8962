/*
 * Declares the hook that injects dependencies into a GiftCardPayMethodDF.
 */
package com.raldenex.pos.module.order.member.giftCard;

public interface GiftCardPayMethodDF_GeneratedInjector {
  void injectGiftCardPayMethodDF(GiftCardPayMethodDF giftCardPayMethodDF);
}
