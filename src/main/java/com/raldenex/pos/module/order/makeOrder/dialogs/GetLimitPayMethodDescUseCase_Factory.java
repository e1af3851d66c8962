/*
 * Supplies GetLimitPayMethodDescUseCase objects through a stateless factory. The one factory
 * object is shared through create(), while every get() builds a new use case with the no-argument
 * constructor.
 */
package com.raldenex.pos.module.order.makeOrder.dialogs;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetLimitPayMethodDescUseCase_Factory implements Factory<GetLimitPayMethodDescUseCase> {
  @Override
  public GetLimitPayMethodDescUseCase get() {
    // Nothing is cached here, so each call returns a fresh use case.
    return newInstance();
  }

  public static GetLimitPayMethodDescUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetLimitPayMethodDescUseCase newInstance() {
    return new GetLimitPayMethodDescUseCase();
  }

  // Holder idiom: JVM class initialization creates INSTANCE lazily, on first create(), and
  // thread-safely without locks.
  private static final class InstanceHolder {
    private static final GetLimitPayMethodDescUseCase_Factory INSTANCE = new GetLimitPayMethodDescUseCase_Factory();
  }
}
