/*
 * Declares the single method through which a ShopActivitySelectCountDF instance is passed in to
 * receive its dependencies.
 */
package com.raldenex.pos.module.order.shopActivity.confirm;

public interface ShopActivitySelectCountDF_GeneratedInjector {
  void injectShopActivitySelectCountDF(ShopActivitySelectCountDF shopActivitySelectCountDF);
}
