/*
 * Exposes OrderCenterViewModel's key string from KeyModule as a stateless Dagger Factory. create()
 * returns one shared instance, built lazily through the holder class, and provide() rejects a null
 * result with a check.
 */
package com.raldenex.pos.module.orderCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderCenterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderCenterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderCenterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrderCenterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderCenterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
