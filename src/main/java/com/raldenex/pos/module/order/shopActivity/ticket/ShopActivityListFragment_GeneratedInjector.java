/*
 * Declares one method that injects dependencies into a given ShopActivityListFragment.
 */
package com.raldenex.pos.module.order.shopActivity.ticket;

public interface ShopActivityListFragment_GeneratedInjector {
  void injectShopActivityListFragment(ShopActivityListFragment shopActivityListFragment);
}
