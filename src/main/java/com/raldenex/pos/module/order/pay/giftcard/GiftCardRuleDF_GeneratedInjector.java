/*
 * Declares the one method that fills the dependencies of a given GiftCardRuleDF instance.
 */
package com.raldenex.pos.module.order.pay.giftcard;

public interface GiftCardRuleDF_GeneratedInjector {
  void injectGiftCardRuleDF(GiftCardRuleDF giftcardruledf);
}
