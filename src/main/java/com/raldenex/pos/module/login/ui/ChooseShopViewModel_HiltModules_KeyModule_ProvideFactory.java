/*
 * Exposes KeyModule.provide as a Dagger Factory of String. The factory holds no state, so create
 * returns one shared instance from a nested holder class that is initialised on first access.
 * provide rejects a null key through checkNotNullFromProvides.
 */
package com.raldenex.pos.module.login.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseShopViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChooseShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChooseShopViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChooseShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseShopViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
