/*
 * Creates GetGroupBuyTargetGoodsUseCase objects for Dagger; the factory holds no state, so
 * create() hands out one lazily made shared factory and get() builds a new use case on each call.
 */
package com.raldenex.pos.data.usecase.groupBuy;

import dagger.internal.Factory;

public final class GetGroupBuyTargetGoodsUseCase_Factory implements Factory<GetGroupBuyTargetGoodsUseCase> {
  @Override
  public GetGroupBuyTargetGoodsUseCase get() {
    return newInstance();
  }

  public static GetGroupBuyTargetGoodsUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetGroupBuyTargetGoodsUseCase newInstance() {
    return new GetGroupBuyTargetGoodsUseCase();
  }

  private static final class InstanceHolder {
    private static final GetGroupBuyTargetGoodsUseCase_Factory INSTANCE = new GetGroupBuyTargetGoodsUseCase_Factory();
  }
}
