/*
 * Registers CancelOrderViewModel with Hilt's view model lookup through two Dagger modules that
 * share the fully qualified class name as their key.
 */
package com.raldenex.pos.module.orderCenter.detail.cancelOrder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CancelOrderViewModel_HiltModules {
  private CancelOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to the set of keys; it must match the StringKey below character for
     * character, or the key and the binding would not line up.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.orderCenter.detail.cancelOrder.CancelOrderViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps that same string to the view model so it can be fetched as a plain ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.orderCenter.detail.cancelOrder.CancelOrderViewModel")
    public abstract ViewModel binds(CancelOrderViewModel vm);
  }
}
