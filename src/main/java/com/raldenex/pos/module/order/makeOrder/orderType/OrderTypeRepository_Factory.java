/*
 * Builds OrderTypeRepository objects from a Provider of CheckoutApi. create() wraps the provider
 * in a new factory, and get() resolves the api and passes it to newInstance, which calls the
 * repository constructor directly.
 */
package com.raldenex.pos.module.order.makeOrder.orderType;

import com.raldenex.pos.data.api.CheckoutApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderTypeRepository_Factory implements Factory<OrderTypeRepository> {
  // The provider is kept unresolved, so the CheckoutApi is fetched only when get() runs.
  private final Provider<CheckoutApi> apiProvider;

  public OrderTypeRepository_Factory(Provider<CheckoutApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderTypeRepository get() {
    // The provider is asked again on every call, so whether the api is shared depends on that
    // provider.
    return newInstance(apiProvider.get());
  }

  public static OrderTypeRepository_Factory create(Provider<CheckoutApi> apiProvider) {
    return new OrderTypeRepository_Factory(apiProvider);
  }

  public static OrderTypeRepository newInstance(CheckoutApi api) {
    return new OrderTypeRepository(api);
  }
}
