/*
 * Supplies the CustomInputViewModel key string from KeyModule.provide as a Dagger Factory. The
 * factory holds no state, so create returns one shared instance kept in a nested holder class.
 */
package com.raldenex.pos.module.order.noOrderPay.customPay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomInputViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CustomInputViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the module method returns null, checkNotNullFromProvides throws at this point instead of
    // passing the null on.
    return Preconditions.checkNotNullFromProvides(CustomInputViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CustomInputViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomInputViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
