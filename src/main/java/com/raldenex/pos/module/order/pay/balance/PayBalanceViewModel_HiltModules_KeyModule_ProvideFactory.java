/*
 * Exposes the string from KeyModule.provide as a Dagger Factory. One shared instance sits in
 * InstanceHolder and is built the first time create reads it. Both get and the static provide go
 * through checkNotNullFromProvides, so a null key fails at once instead of entering the set.
 */
package com.raldenex.pos.module.order.pay.balance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayBalanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PayBalanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PayBalanceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PayBalanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayBalanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
