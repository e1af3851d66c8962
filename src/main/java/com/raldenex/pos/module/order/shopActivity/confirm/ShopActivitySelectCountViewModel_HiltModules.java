/*
 * Registers ShopActivitySelectCountViewModel for Hilt's view model lookup in two halves.
 * BindsModule puts the view model into a ViewModel map keyed by its full class name. KeyModule
 * adds that same name to a set of strings. Both string literals must stay identical, or the key
 * set and the map entry will not match.
 */
package com.raldenex.pos.module.order.shopActivity.confirm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopActivitySelectCountViewModel_HiltModules {
  private ShopActivitySelectCountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.order.shopActivity.confirm.ShopActivitySelectCountViewModel")
    public abstract ViewModel binds(ShopActivitySelectCountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.order.shopActivity.confirm.ShopActivitySelectCountViewModel";
    }
  }
}
