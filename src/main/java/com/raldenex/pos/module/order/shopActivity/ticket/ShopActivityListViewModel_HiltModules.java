/*
 * Registers ShopActivityListViewModel with Hilt: KeyModule adds its class name to a set of
 * strings, and BindsModule maps that same name to the ViewModel.
 */
package com.raldenex.pos.module.order.shopActivity.ticket;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShopActivityListViewModel_HiltModules {
  private ShopActivityListViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.order.shopActivity.ticket.ShopActivityListViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.order.shopActivity.ticket.ShopActivityListViewModel")
    public abstract ViewModel binds(ShopActivityListViewModel vm);
  }
}
