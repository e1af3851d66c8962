/*
 * Exposes KeyModule.provide as a Dagger Factory of String. Because the factory has no state,
 * create returns one shared instance from a nested holder class that is initialised on first
 * access. provide rejects a null key through checkNotNullFromProvides.
 */
package com.raldenex.pos.module.login.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseBrandViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChooseBrandViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChooseBrandViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ChooseBrandViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseBrandViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
