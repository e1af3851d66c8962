/*
 * Wraps GoodsDiscountViewModel_HiltModules.KeyModule.provide as a Dagger Factory of String; create
 * always returns one shared, stateless instance.
 */
package com.raldenex.pos.module.order.discount.goodsDiscount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsDiscountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GoodsDiscountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on first access, so the instance is built once, lazily, without
    // locks.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(GoodsDiscountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GoodsDiscountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoodsDiscountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
