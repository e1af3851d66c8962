/*
 * Registers OrderCenterViewModel with Hilt: KeyModule contributes its class name to a set of
 * strings, and BindsModule maps that same name to the ViewModel.
 */
package com.raldenex.pos.module.orderCenter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderCenterViewModel_HiltModules {
  private OrderCenterViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.orderCenter.OrderCenterViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.orderCenter.OrderCenterViewModel")
    public abstract ViewModel binds(OrderCenterViewModel vm);
  }
}
