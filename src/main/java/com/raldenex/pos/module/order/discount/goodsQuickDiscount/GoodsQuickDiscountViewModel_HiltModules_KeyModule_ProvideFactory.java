package com.raldenex.pos.module.order.discount.goodsQuickDiscount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GoodsQuickDiscountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GoodsQuickDiscountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves every caller. The holder class
    // delays creating it until first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws straight away if the @Provides method returns null, instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(GoodsQuickDiscountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GoodsQuickDiscountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GoodsQuickDiscountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
