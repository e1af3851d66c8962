/*
 * Supplies the MakeOrderCartListViewModel key string as a Dagger factory. get() and provide() both
 * return KeyModule.provide() after a non-null check, which throws if the value is null. create()
 * returns one shared instance held in a nested holder class, created on first access.
 */
package com.raldenex.pos.module.setting.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MakeOrderCartListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MakeOrderCartListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MakeOrderCartListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MakeOrderCartListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MakeOrderCartListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
