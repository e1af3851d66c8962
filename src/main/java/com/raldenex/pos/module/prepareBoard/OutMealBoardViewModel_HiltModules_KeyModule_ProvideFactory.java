/*
 * Exposes KeyModule.provide as a Dagger Factory of String through one shared instance, with
 * checkNotNullFromProvides rejecting a null key.
 */
package com.raldenex.pos.module.prepareBoard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OutMealBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OutMealBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so callers can read the key without any factory instance; get() only delegates here.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OutMealBoardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OutMealBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutMealBoardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
