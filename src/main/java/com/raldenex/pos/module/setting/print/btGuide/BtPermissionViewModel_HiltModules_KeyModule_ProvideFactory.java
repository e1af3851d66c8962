/*
 * Exposes KeyModule.provide as a Dagger Factory<String>, so the view model key can be requested as
 * a binding. The key takes no inputs, so create hands out one shared instance, and get forwards to
 * the static provide.
 */
package com.raldenex.pos.module.setting.print.btGuide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BtPermissionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  @SuppressWarnings("KotlinInternal")
  public String get() {
    return provide();
  }

  public static BtPermissionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the same instance, because the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check cannot fail, since provide returns a string literal.
    return Preconditions.checkNotNullFromProvides(BtPermissionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    @SuppressWarnings("KotlinInternal")
    private static final BtPermissionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BtPermissionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
