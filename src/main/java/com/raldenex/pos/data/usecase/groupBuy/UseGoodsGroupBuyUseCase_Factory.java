/*
 * Creates UseGoodsGroupBuyUseCase objects for Dagger; having no dependencies, the factory comes
 * from create() as one lazily made shared instance, while get() returns a new use case each time.
 */
package com.raldenex.pos.data.usecase.groupBuy;

import dagger.internal.Factory;

public final class UseGoodsGroupBuyUseCase_Factory implements Factory<UseGoodsGroupBuyUseCase> {
  @Override
  public UseGoodsGroupBuyUseCase get() {
    return newInstance();
  }

  public static UseGoodsGroupBuyUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UseGoodsGroupBuyUseCase newInstance() {
    return new UseGoodsGroupBuyUseCase();
  }

  private static final class InstanceHolder {
    private static final UseGoodsGroupBuyUseCase_Factory INSTANCE = new UseGoodsGroupBuyUseCase_Factory();
  }
}
