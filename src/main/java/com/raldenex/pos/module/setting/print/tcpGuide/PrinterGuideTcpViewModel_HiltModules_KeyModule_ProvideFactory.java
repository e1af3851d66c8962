/*
 * Exposes KeyModule's key string to Dagger as a Factory. Both get() and the static provide()
 * return it after a non-null check, and create() always returns one shared instance.
 */
package com.raldenex.pos.module.setting.print.tcpGuide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrinterGuideTcpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PrinterGuideTcpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PrinterGuideTcpViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on the first create() call, so the single shared factory is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final PrinterGuideTcpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrinterGuideTcpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
