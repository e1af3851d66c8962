/*
 * Registers ChooseBrandViewModel for Hilt's view model lookup. BindsModule binds the instance into
 * a ViewModel map under its fully qualified class name, and KeyModule adds that same name to a set
 * of string keys. The two literals are identical, so the key and the map entry refer to the same
 * view model.
 */
package com.raldenex.pos.module.login.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChooseBrandViewModel_HiltModules {
  private ChooseBrandViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.login.ui.ChooseBrandViewModel")
    public abstract ViewModel binds(ChooseBrandViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.login.ui.ChooseBrandViewModel";
    }
  }
}
