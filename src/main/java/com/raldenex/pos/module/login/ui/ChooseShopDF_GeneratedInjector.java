/*
 * Declares the one method through which a ChooseShopDF receives its injected dependencies.
 */
package com.raldenex.pos.module.login.ui;

public interface ChooseShopDF_GeneratedInjector {
  void injectChooseShopDF(ChooseShopDF chooseShopDF);
}
