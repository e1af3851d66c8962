/*
 * Exposes the string from KeyModule.provide as a Dagger Factory. One shared instance is kept in
 * InstanceHolder and built the first time create reads it. get and provide both call
 * checkNotNullFromProvides, so a null key throws rather than being added.
 */
package com.raldenex.pos.module.order.pay.cash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayCashViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PayCashViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PayCashViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PayCashViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayCashViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
