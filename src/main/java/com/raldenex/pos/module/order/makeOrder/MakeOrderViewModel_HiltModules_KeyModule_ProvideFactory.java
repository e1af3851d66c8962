/*
 * Dagger factory that yields MakeOrderViewModel's key string from KeyModule, shared as a single
 * lazily created instance.
 */
package com.raldenex.pos.module.order.makeOrder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MakeOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the holder's singleton, which is created on first access.
   */
  public static MakeOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws instead of returning if KeyModule.provide ever yields null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MakeOrderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MakeOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MakeOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
