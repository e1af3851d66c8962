/*
 * Exposes the view model key string as a Dagger Factory. It delegates to KeyModule.provide and
 * uses checkNotNullFromProvides to reject a null result.
 */
package com.raldenex.pos.module.order.discount.orderDiscount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderDiscountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderDiscountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderDiscountViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class delays building the shared factory until create first reads INSTANCE. JVM
  // class initialization then guarantees that the instance is built exactly once.
  private static final class InstanceHolder {
    private static final OrderDiscountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderDiscountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
