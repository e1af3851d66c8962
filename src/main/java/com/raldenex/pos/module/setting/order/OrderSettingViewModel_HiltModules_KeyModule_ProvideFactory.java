/*
 * Supplies the OrderSettingViewModel key string as a Dagger factory. get() and provide() both
 * return KeyModule.provide() after a non-null check that throws on null. create() hands back one
 * shared instance, built on first use inside a nested holder class.
 */
package com.raldenex.pos.module.setting.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderSettingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrderSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
