/*
 * Declares one method through which a GiftCardDisabledFragment receives its injected dependencies.
 */
package com.raldenex.pos.module.order.noOrderPay.giftCart;

public interface GiftCardDisabledFragment_GeneratedInjector {
  void injectGiftCardDisabledFragment(GiftCardDisabledFragment giftCardDisabledFragment);
}
