/*
 * Declares the hook that injects dependencies into a GiftCardSchemeFilterDF.
 */
package com.raldenex.pos.module.order.member.giftCard;

public interface GiftCardSchemeFilterDF_GeneratedInjector {
  void injectGiftCardSchemeFilterDF(GiftCardSchemeFilterDF giftCardSchemeFilterDF);
}
