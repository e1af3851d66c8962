/*
 * Interface with one method that receives a ShopActivityDF instance to inject its dependencies.
 */
package com.raldenex.pos.module.order.shopActivity;

public interface ShopActivityDF_GeneratedInjector {
  void injectShopActivityDF(ShopActivityDF shopActivityDF);
}
