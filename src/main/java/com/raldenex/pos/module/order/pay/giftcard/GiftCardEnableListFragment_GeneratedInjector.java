/*
 * Declares the one method that fills the dependencies of a given GiftCardEnableListFragment
 * instance.
 */
package com.raldenex.pos.module.order.pay.giftcard;

public interface GiftCardEnableListFragment_GeneratedInjector {
  void injectGiftCardEnableListFragment(GiftCardEnableListFragment giftcardenablelistfragment);
}
