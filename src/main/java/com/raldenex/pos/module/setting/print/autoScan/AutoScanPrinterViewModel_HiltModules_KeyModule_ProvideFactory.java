/*
 * Exposes KeyModule.provide as a Dagger Factory<String>, so the view model key can be requested
 * like any other binding. The key needs no inputs, so create always returns one shared instance,
 * and get forwards to the static provide.
 */
package com.raldenex.pos.module.setting.print.autoScan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AutoScanPrinterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  @SuppressWarnings("KotlinInternal")
  public String get() {
    return provide();
  }

  public static AutoScanPrinterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails on a null result, which cannot happen here because provide returns a string literal.
    return Preconditions.checkNotNullFromProvides(AutoScanPrinterViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class creates the shared instance only when create first touches it, relying on JVM
  // class initialization for one-time setup.
  private static final class InstanceHolder {
    @SuppressWarnings("KotlinInternal")
    private static final AutoScanPrinterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AutoScanPrinterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
