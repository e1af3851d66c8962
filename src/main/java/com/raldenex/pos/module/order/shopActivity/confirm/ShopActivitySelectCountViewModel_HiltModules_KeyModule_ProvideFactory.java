/*
 * Supplies the select-count view model's key string as a Dagger Factory by delegating to
 * KeyModule.provide. A single stateless instance is shared through InstanceHolder, which is first
 * loaded when create() is called. The static provide() throws if the module ever returns null,
 * rather than handing null to the set it feeds.
 */
package com.raldenex.pos.module.order.shopActivity.confirm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopActivitySelectCountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopActivitySelectCountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShopActivitySelectCountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShopActivitySelectCountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopActivitySelectCountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
