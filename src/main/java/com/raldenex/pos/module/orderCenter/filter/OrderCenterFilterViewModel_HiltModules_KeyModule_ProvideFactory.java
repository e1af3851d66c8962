/*
 * Wraps KeyModule.provide as a Dagger Factory of String. It shares one stateless instance, and
 * checkNotNullFromProvides rejects a null key.
 */
package com.raldenex.pos.module.orderCenter.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderCenterFilterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderCenterFilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderCenterFilterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the shared instance until create() first reads it, relying on
   * JVM class-initialization locking for one-time setup.
   */
  private static final class InstanceHolder {
    private static final OrderCenterFilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderCenterFilterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
