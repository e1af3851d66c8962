/*
 * Declares one method that injects dependencies into a given ShopActivityOtherFragment.
 */
package com.raldenex.pos.module.order.shopActivity.other;

public interface ShopActivityOtherFragment_GeneratedInjector {
  void injectShopActivityOtherFragment(ShopActivityOtherFragment shopActivityOtherFragment);
}
