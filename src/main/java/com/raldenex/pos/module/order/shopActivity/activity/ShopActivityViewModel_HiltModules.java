/*
 * Two Dagger modules register the activity subpackage's ShopActivityViewModel with Hilt:
 * BindsModule puts it into a ViewModel map keyed by its fully qualified class name, and KeyModule
 * adds that same name to a string set.
 */
package com.raldenex.pos.module.order.shopActivity.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopActivityViewModel_HiltModules {
  private ShopActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.order.shopActivity.activity.ShopActivityViewModel")
    public abstract ViewModel binds(ShopActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.order.shopActivity.activity.ShopActivityViewModel";
    }
  }
}
