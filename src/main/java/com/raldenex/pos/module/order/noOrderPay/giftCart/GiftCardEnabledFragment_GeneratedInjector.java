/*
 * Declares one method through which a GiftCardEnabledFragment receives its injected dependencies.
 */
package com.raldenex.pos.module.order.noOrderPay.giftCart;

public interface GiftCardEnabledFragment_GeneratedInjector {
  void injectGiftCardEnabledFragment(GiftCardEnabledFragment giftCardEnabledFragment);
}
