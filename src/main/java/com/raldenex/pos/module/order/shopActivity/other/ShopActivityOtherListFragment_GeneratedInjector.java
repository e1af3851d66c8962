/*
 * Declares one method that injects dependencies into a given ShopActivityOtherListFragment
 * instance.
 */
package com.raldenex.pos.module.order.shopActivity.other;

public interface ShopActivityOtherListFragment_GeneratedInjector {
  void injectShopActivityOtherListFragment(ShopActivityOtherListFragment shopActivityOtherListFragment);
}
