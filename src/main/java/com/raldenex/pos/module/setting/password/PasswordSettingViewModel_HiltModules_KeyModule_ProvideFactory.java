/*
 * Supplies the PasswordSettingViewModel key string to Dagger. get() and the static provide() both
 * call KeyModule.provide and pass the result through a non-null check. create() returns one shared
 * factory.
 */
package com.raldenex.pos.module.setting.password;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PasswordSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PasswordSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PasswordSettingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the single instance until create() first reads it, and JVM
   * class initialization makes that lazy start thread-safe.
   */
  private static final class InstanceHolder {
    private static final PasswordSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PasswordSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
