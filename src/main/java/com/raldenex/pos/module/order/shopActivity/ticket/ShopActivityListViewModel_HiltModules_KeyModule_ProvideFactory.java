/*
 * Supplies the ShopActivityListViewModel key string from KeyModule as a Dagger Factory, sharing
 * one instance because the factory holds no state. provide() wraps the module call in a non-null
 * check, so a null key fails at once.
 */
package com.raldenex.pos.module.order.shopActivity.ticket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopActivityListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopActivityListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShopActivityListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShopActivityListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopActivityListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
