/*
 * Exposes the view model key string as a Dagger Factory. It delegates to KeyModule.provide and
 * passes the result through checkNotNullFromProvides, which rejects null.
 */
package com.raldenex.pos.module.order.discount.orderCustomDiscount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderCustomDiscountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderCustomDiscountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderCustomDiscountViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class delays building the shared factory until create first reads INSTANCE. JVM
  // class initialization then guarantees that the instance is built exactly once.
  private static final class InstanceHolder {
    private static final OrderCustomDiscountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderCustomDiscountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
