/*
 * Exposes KeyModule.provide as a Dagger Factory of String. The factory holds no state, so create
 * returns one shared instance from a nested holder class that is initialised on first access.
 * provide rejects a null key through checkNotNullFromProvides.
 */
package com.raldenex.pos.module.dashBoard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DashBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DashBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DashBoardViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DashBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DashBoardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
