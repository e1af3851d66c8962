/*
 * Creates an OrderRepository around an OrderService, which Dagger supplies through a Provider held
 * by this factory.
 */
package com.raldenex.pos.module.order;

import com.raldenex.pos.data.api.OrderService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private final Provider<OrderService> mServiceProvider;

  public OrderRepository_Factory(Provider<OrderService> mServiceProvider) {
    this.mServiceProvider = mServiceProvider;
  }

  @Override
  public OrderRepository get() {
    // The service is asked for again on every get(). Each repository returned is new, and whether
    // two repositories share one service depends on the provider given to create().
    return newInstance(mServiceProvider.get());
  }

  /**
   * A new factory is allocated per call because each one carries its own provider, unlike the
   * shared instance used by the parameterless factories.
   */
  public static OrderRepository_Factory create(Provider<OrderService> mServiceProvider) {
    return new OrderRepository_Factory(mServiceProvider);
  }

  public static OrderRepository newInstance(OrderService mService) {
    return new OrderRepository(mService);
  }
}
