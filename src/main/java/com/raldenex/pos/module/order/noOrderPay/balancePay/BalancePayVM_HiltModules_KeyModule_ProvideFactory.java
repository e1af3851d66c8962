/*
 * Supplies the BalancePayVM key string from KeyModule.provide as a Dagger Factory. The factory
 * keeps no state, so create returns one shared instance held in a nested holder class.
 */
package com.raldenex.pos.module.order.noOrderPay.balancePay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BalancePayVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BalancePayVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so a null key fails here
    // rather than reaching the key set.
    return Preconditions.checkNotNullFromProvides(BalancePayVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BalancePayVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BalancePayVM_HiltModules_KeyModule_ProvideFactory();
  }
}
