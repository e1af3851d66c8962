/*
 * Exposes the string from KeyModule.provide as a Dagger Factory. One shared instance is held in
 * InstanceHolder and built the first time create reads it. get and provide both route through
 * checkNotNullFromProvides, which throws if the module method returns null.
 */
package com.raldenex.pos.module.order.pay.custom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayCustomInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PayCustomInputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PayCustomInputViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PayCustomInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayCustomInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
