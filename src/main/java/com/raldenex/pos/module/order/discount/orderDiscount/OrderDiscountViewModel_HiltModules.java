/*
 * Registers OrderDiscountViewModel with Hilt through two Dagger modules. BindsModule adds the view
 * model to a map of ViewModel bindings keyed by its fully qualified class name. KeyModule
 * contributes that same name to a set of strings.
 */
package com.raldenex.pos.module.order.discount.orderDiscount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A Module to expose the hilt view model creation key to source code.
 */
public final class OrderDiscountViewModel_HiltModules {
  private OrderDiscountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey must stay equal to the string returned by KeyModule.provide, so that the map
     * key and the set entry match.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.order.discount.orderDiscount.OrderDiscountViewModel")
    public abstract ViewModel binds(OrderDiscountViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.order.discount.orderDiscount.OrderDiscountViewModel";
    }
  }
}
