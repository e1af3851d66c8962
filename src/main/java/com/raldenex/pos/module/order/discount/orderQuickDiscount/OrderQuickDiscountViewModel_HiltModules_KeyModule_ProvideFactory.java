/*
 * Dagger factory that yields the view model's key string from KeyModule, shared as a single lazily
 * created instance.
 */
package com.raldenex.pos.module.order.discount.orderQuickDiscount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderQuickDiscountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the holder's singleton; the nested holder class defers creating it until its first
   * use.
   */
  public static OrderQuickDiscountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws instead of returning if KeyModule.provide ever yields null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderQuickDiscountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrderQuickDiscountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderQuickDiscountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
