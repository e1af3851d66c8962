/*
 * Exposes the string from KeyModule.provide as a Dagger Factory. A single instance lives in
 * InstanceHolder and is created on the first call to create. Every path to the key runs through
 * checkNotNullFromProvides, which rejects a null result from the module method.
 */
package com.raldenex.pos.module.order.pay.balance;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifyPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VerifyPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VerifyPasswordViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VerifyPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
