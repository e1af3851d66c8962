/*
 * Exposes the string from KeyModule.provide as a Dagger Factory. A single instance lives in
 * InstanceHolder and is created on the first call to create. Both get and provide pass the value
 * through checkNotNullFromProvides, so a null key fails immediately.
 */
package com.raldenex.pos.module.order.pay.custom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayCustomChannelsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PayCustomChannelsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PayCustomChannelsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PayCustomChannelsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayCustomChannelsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
