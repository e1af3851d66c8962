/*
 * Registers BtPermissionViewModel with Hilt through two Dagger modules. BindsModule places the
 * view model in a map of ViewModel keyed by a string, and KeyModule contributes a string to a set
 * of keys. Both modules use the same fully qualified class name as that string.
 */
package com.raldenex.pos.module.setting.print.btGuide;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BtPermissionViewModel_HiltModules {
  private BtPermissionViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // Binds the concrete view model as ViewModel under its class-name key; nothing is instantiated
    // here.
    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.setting.print.btGuide.BtPermissionViewModel")
    public abstract ViewModel binds(BtPermissionViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    // Adds the class-name key to a Set<String>; the private constructor keeps this module from
    // being instantiated.
    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.setting.print.btGuide.BtPermissionViewModel";
    }
  }
}
