/*
 * Builds CalMaxGroupBuyCountUseCase objects for Dagger; get() delegates to newInstance(), so every
 * call yields a new use case.
 */
package com.raldenex.pos.data.usecase.groupBuy;

import dagger.internal.Factory;

public final class CalMaxGroupBuyCountUseCase_Factory implements Factory<CalMaxGroupBuyCountUseCase> {
  @Override
  public CalMaxGroupBuyCountUseCase get() {
    return newInstance();
  }

  public static CalMaxGroupBuyCountUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CalMaxGroupBuyCountUseCase newInstance() {
    return new CalMaxGroupBuyCountUseCase();
  }

  /**
   * Java initializes this holder only when create() first reads INSTANCE, so the shared factory is
   * made once, lazily.
   */
  private static final class InstanceHolder {
    private static final CalMaxGroupBuyCountUseCase_Factory INSTANCE = new CalMaxGroupBuyCountUseCase_Factory();
  }
}
