/*
 * Declares the one method that fills the dependencies of a given PayGiftCardDF instance.
 */
package com.raldenex.pos.module.order.pay.giftcard;

public interface PayGiftCardDF_GeneratedInjector {
  void injectPayGiftCardDF(PayGiftCardDF paygiftcarddf);
}
