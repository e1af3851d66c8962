/*
 * Registers OrderCustomDiscountViewModel with Hilt through two Dagger modules. BindsModule adds
 * the view model to a map of ViewModel bindings keyed by its fully qualified class name. KeyModule
 * adds that same name to a set of strings.
 */
package com.raldenex.pos.module.order.discount.orderCustomDiscount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A Module to expose the hilt view model creation key to source code.
 */
public final class OrderCustomDiscountViewModel_HiltModules {
  private OrderCustomDiscountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey must stay equal to the string returned by KeyModule.provide, so that the map
     * entry and the set entry refer to the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.order.discount.orderCustomDiscount.OrderCustomDiscountViewModel")
    public abstract ViewModel binds(OrderCustomDiscountViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.order.discount.orderCustomDiscount.OrderCustomDiscountViewModel";
    }
  }
}
