/*
 * Exposes KeyModule.provide as a Dagger Factory of String through one shared instance, with
 * checkNotNullFromProvides rejecting a null key.
 */
package com.raldenex.pos.module.secondScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SecondScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SecondScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building the single instance until create() first reads it, relying on JVM
   * class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final SecondScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecondScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
