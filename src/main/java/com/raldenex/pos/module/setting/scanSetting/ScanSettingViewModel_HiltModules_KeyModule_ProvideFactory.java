/*
 * Exposes KeyModule.provide as a Dagger Factory of String. get and the static provide both return
 * the ScanSettingViewModel class-name key. The factory keeps no state, so create hands out one
 * lazily held instance.
 */
package com.raldenex.pos.module.setting.scanSetting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScanSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ScanSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key fails
    // here rather than reaching the set.
    return Preconditions.checkNotNullFromProvides(ScanSettingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ScanSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScanSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
