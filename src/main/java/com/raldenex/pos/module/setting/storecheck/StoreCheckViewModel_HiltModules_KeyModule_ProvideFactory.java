/*
 * Exposes KeyModule.provide as a Dagger Factory of String. get and the static provide return the
 * StoreCheckViewModel class-name key. create returns one lazily held instance, since the factory
 * keeps no state.
 */
package com.raldenex.pos.module.setting.storecheck;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StoreCheckViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StoreCheckViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide makes this throw here, so no null enters the key set.
    return Preconditions.checkNotNullFromProvides(StoreCheckViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StoreCheckViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoreCheckViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
