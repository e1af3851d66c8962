/*
 * Registers OrderSettingViewModel under one string key in two Dagger modules. KeyModule puts the
 * key into a string set, and BindsModule maps the same key to the view model as a ViewModel. Both
 * strings must stay identical.
 */
package com.raldenex.pos.module.setting.order;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderSettingViewModel_HiltModules {
  private OrderSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule below.
      return "com.raldenex.pos.module.setting.order.OrderSettingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.setting.order.OrderSettingViewModel")
    public abstract ViewModel binds(OrderSettingViewModel vm);
  }
}
