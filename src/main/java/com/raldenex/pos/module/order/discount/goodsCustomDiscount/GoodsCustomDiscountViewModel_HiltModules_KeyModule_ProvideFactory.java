/*
 * Turns GoodsCustomDiscountViewModel_HiltModules.KeyModule.provide into a Dagger Factory of
 * String, with one stateless instance shared through a lazily loaded holder class.
 */
package com.raldenex.pos.module.order.discount.goodsCustomDiscount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsCustomDiscountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GoodsCustomDiscountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialised by the JVM only on first use, so exactly one instance is made.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Raises NullPointerException if the module method yields null.
    return Preconditions.checkNotNullFromProvides(GoodsCustomDiscountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GoodsCustomDiscountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoodsCustomDiscountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
