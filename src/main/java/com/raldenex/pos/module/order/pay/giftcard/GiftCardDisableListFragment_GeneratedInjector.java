/*
 * Declares the one method that fills the dependencies of a given GiftCardDisableListFragment
 * instance.
 */
package com.raldenex.pos.module.order.pay.giftcard;

public interface GiftCardDisableListFragment_GeneratedInjector {
  void injectGiftCardDisableListFragment(GiftCardDisableListFragment giftcarddisablelistfragment);
}
