/*
 * Supplies the CashPayVM key string from KeyModule.provide as a Dagger Factory. The factory is
 * stateless, so create returns one shared instance from a nested holder class.
 */
package com.raldenex.pos.module.order.noOrderPay.cash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CashPayVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CashPayVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null return from the module method makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(CashPayVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CashPayVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CashPayVM_HiltModules_KeyModule_ProvideFactory();
  }
}
