/*
 * Supplies the ReductionSettingViewModel key string as a Dagger factory. get() and provide() both
 * return KeyModule.provide() after a non-null check, which throws on null. create() returns one
 * shared instance held in a nested holder class and created on first access.
 */
package com.raldenex.pos.module.setting.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReductionSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReductionSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReductionSettingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReductionSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReductionSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
