/*
 * Dagger factory for the string key from KeyModule.provide. create returns one shared instance,
 * and get returns that same constant name on every call.
 */
package com.raldenex.pos.module.setting.weigh;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeighSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WeighSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide yields null, because a @Provides method without
    // @Nullable may not return null.
    return Preconditions.checkNotNullFromProvides(WeighSettingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WeighSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WeighSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
