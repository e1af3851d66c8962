/*
 * Dagger factory for the string key that NoOrderPayViewModel_HiltModules.KeyModule supplies. It is
 * stateless, so a single holder-created instance is returned from every create call.
 */
package com.raldenex.pos.module.order.noOrderPay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoOrderPayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NoOrderPayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The non-null check makes a null from the @Provides method fail at this point.
    return Preconditions.checkNotNullFromProvides(NoOrderPayViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final NoOrderPayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NoOrderPayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
