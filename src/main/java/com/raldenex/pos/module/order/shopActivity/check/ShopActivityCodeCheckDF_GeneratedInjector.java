/*
 * Declares the single method through which a ShopActivityCodeCheckDF instance is passed in to
 * receive its dependencies.
 */
package com.raldenex.pos.module.order.shopActivity.check;

public interface ShopActivityCodeCheckDF_GeneratedInjector {
  void injectShopActivityCodeCheckDF(ShopActivityCodeCheckDF shopActivityCodeCheckDF);
}
