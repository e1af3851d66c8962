/*
 * Hilt modules that register NoOrderPayViewModel. KeyModule contributes the view model's class
 * name to a set of string keys. BindsModule maps that same string to the view model as a
 * ViewModel, which links each key to its binding.
 */
package com.raldenex.pos.module.order.noOrderPay;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NoOrderPayViewModel_HiltModules {
  private NoOrderPayViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string matches the @StringKey on BindsModule.binds below.
      return "com.raldenex.pos.module.order.noOrderPay.NoOrderPayViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.order.noOrderPay.NoOrderPayViewModel")
    public abstract ViewModel binds(NoOrderPayViewModel vm);
  }
}
