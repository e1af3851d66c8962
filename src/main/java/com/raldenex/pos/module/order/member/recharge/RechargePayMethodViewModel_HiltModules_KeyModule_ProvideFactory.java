/*
 * Exposes KeyModule's view-model name as a Dagger Factory<String>. Both get() and the static
 * provide() return that name after a non-null check on the module's result.
 */
package com.raldenex.pos.module.order.member.recharge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RechargePayMethodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // Returns one shared instance, which the holder class creates lazily on first access. One
  // instance is enough because the factory keeps no state.
  public static RechargePayMethodViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast if the module returns null.
    return Preconditions.checkNotNullFromProvides(RechargePayMethodViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RechargePayMethodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RechargePayMethodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
