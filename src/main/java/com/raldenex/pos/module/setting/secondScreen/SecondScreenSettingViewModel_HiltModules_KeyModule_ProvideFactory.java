/*
 * Exposes KeyModule.provide as a Dagger Factory of String. Both get and the static provide return
 * the SecondScreenSettingViewModel class-name key. The factory is stateless, so create always
 * returns the same lazily built instance.
 */
package com.raldenex.pos.module.setting.secondScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SecondScreenSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SecondScreenSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws right away if KeyModule.provide ever returns null, instead of letting a null key be
    // added to the set.
    return Preconditions.checkNotNullFromProvides(SecondScreenSettingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SecondScreenSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecondScreenSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
