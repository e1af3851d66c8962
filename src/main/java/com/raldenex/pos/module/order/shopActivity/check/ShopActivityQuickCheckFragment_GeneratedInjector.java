/*
 * Declares the single method through which a ShopActivityQuickCheckFragment instance is passed in
 * to receive its dependencies.
 */
package com.raldenex.pos.module.order.shopActivity.check;

public interface ShopActivityQuickCheckFragment_GeneratedInjector {
  void injectShopActivityQuickCheckFragment(ShopActivityQuickCheckFragment shopActivityQuickCheckFragment);
}
