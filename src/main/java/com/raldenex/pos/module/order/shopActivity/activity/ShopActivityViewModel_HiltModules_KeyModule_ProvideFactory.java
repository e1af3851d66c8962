/*
 * Dagger Factory for this KeyModule's string binding; one shared instance comes from a holder
 * class, and get and provide both delegate to KeyModule.provide in this package.
 */
package com.raldenex.pos.module.order.shopActivity.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, because this binding is
    // not declared nullable.
    return Preconditions.checkNotNullFromProvides(ShopActivityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShopActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
