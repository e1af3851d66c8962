/*
 * Registers ChooseShopViewModel for Hilt's view model lookup. BindsModule binds the instance into
 * a ViewModel map under its fully qualified class name, and KeyModule adds that same name to a set
 * of string keys. Both literals are identical, so the key and the map entry refer to the same view
 * model.
 */
package com.raldenex.pos.module.login.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChooseShopViewModel_HiltModules {
  private ChooseShopViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.login.ui.ChooseShopViewModel")
    public abstract ViewModel binds(ChooseShopViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.login.ui.ChooseShopViewModel";
    }
  }
}
