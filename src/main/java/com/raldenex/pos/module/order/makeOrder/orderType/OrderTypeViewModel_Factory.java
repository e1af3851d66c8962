/*
 * Builds OrderTypeViewModel objects from a Provider of OrderTypeRepository. The factory stores the
 * provider, and each get() resolves a repository and hands it to newInstance, which calls the view
 * model constructor.
 */
package com.raldenex.pos.module.order.makeOrder.orderType;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderTypeViewModel_Factory implements Factory<OrderTypeViewModel> {
  // The provider is kept unresolved until get(), so the repository is not built when the factory
  // is created.
  private final Provider<OrderTypeRepository> mRepositoryProvider;

  public OrderTypeViewModel_Factory(Provider<OrderTypeRepository> mRepositoryProvider) {
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public OrderTypeViewModel get() {
    // Each view model takes whatever repository the provider returns at that moment.
    return newInstance(mRepositoryProvider.get());
  }

  public static OrderTypeViewModel_Factory create(Provider<OrderTypeRepository> mRepositoryProvider) {
    return new OrderTypeViewModel_Factory(mRepositoryProvider);
  }

  public static OrderTypeViewModel newInstance(OrderTypeRepository mRepository) {
    return new OrderTypeViewModel(mRepository);
  }
}
