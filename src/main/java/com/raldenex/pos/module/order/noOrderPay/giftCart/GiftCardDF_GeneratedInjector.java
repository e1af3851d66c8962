/*
 * Declares one method through which a GiftCardDF instance receives its injected dependencies.
 */
package com.raldenex.pos.module.order.noOrderPay.giftCart;

public interface GiftCardDF_GeneratedInjector {
  void injectGiftCardDF(GiftCardDF giftCardDF);
}
