/*
 * Builds RemarkViewModel objects for dependency injection from an order repository provider and a
 * cart repository provider. An instance resolves both on every get(), and newInstance takes
 * repositories that are already resolved.
 */
package com.raldenex.pos.module.order.remark;

import com.raldenex.pos.data.repos.CartRepository;
import com.raldenex.pos.module.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemarkViewModel_Factory implements Factory<RemarkViewModel> {
  private final Provider<OrderRepository> repoProvider;

  private final Provider<CartRepository> cartRepoProvider;

  public RemarkViewModel_Factory(Provider<OrderRepository> repoProvider,
      Provider<CartRepository> cartRepoProvider) {
    this.repoProvider = repoProvider;
    this.cartRepoProvider = cartRepoProvider;
  }

  @Override
  public RemarkViewModel get() {
    // Each call resolves both providers again and returns a new view model. The order repository
    // must come before the cart repository, as in the constructor.
    return newInstance(repoProvider.get(), cartRepoProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static RemarkViewModel_Factory create(Provider<OrderRepository> repoProvider,
      Provider<CartRepository> cartRepoProvider) {
    return new RemarkViewModel_Factory(repoProvider, cartRepoProvider);
  }

  public static RemarkViewModel newInstance(OrderRepository repo, CartRepository cartRepo) {
    return new RemarkViewModel(repo, cartRepo);
  }
}
