/*
 * Wraps DiscountListViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String, with
 * create always handing back the same shared instance.
 */
package com.raldenex.pos.module.order.discount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscountListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DiscountListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder idiom defers creating the instance until create is first called, and class
    // initialisation makes that creation happen once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with NullPointerException if the key method returns null.
    return Preconditions.checkNotNullFromProvides(DiscountListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DiscountListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscountListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
