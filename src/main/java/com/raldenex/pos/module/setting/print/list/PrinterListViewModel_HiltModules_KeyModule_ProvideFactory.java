/*
 * Exposes KeyModule's key string to Dagger as a Factory. Both get() and the static provide()
 * return it after a non-null check, and create() always returns one shared instance.
 */
package com.raldenex.pos.module.setting.print.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrinterListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PrinterListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PrinterListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads on the first create() call, so the shared instance is built lazily,
   * only once.
   */
  private static final class InstanceHolder {
    private static final PrinterListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrinterListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
