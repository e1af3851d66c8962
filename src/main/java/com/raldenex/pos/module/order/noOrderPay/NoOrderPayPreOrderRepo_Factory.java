/*
 * Dagger factory that builds a NoOrderPayPreOrderRepo from a NoOrderPayApi and a
 * NoOrderDiscountsRepository, each reached through a Provider stored at construction.
 */
package com.raldenex.pos.module.order.noOrderPay;

import com.raldenex.pos.module.order.noOrderPay.coupons.NoOrderDiscountsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoOrderPayPreOrderRepo_Factory implements Factory<NoOrderPayPreOrderRepo> {
  private final Provider<NoOrderPayApi> apiProvider;

  private final Provider<NoOrderDiscountsRepository> discountsRepoProvider;

  public NoOrderPayPreOrderRepo_Factory(Provider<NoOrderPayApi> apiProvider,
      Provider<NoOrderDiscountsRepository> discountsRepoProvider) {
    this.apiProvider = apiProvider;
    this.discountsRepoProvider = discountsRepoProvider;
  }

  @Override
  public NoOrderPayPreOrderRepo get() {
    // Each get pulls from both providers and returns a new repository. Whether the api and
    // discounts instances are shared depends on how those providers are bound.
    return newInstance(apiProvider.get(), discountsRepoProvider.get());
  }

  public static NoOrderPayPreOrderRepo_Factory create(Provider<NoOrderPayApi> apiProvider,
      Provider<NoOrderDiscountsRepository> discountsRepoProvider) {
    return new NoOrderPayPreOrderRepo_Factory(apiProvider, discountsRepoProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies, with no provider
   * lookup.
   */
  public static NoOrderPayPreOrderRepo newInstance(NoOrderPayApi api,
      NoOrderDiscountsRepository discountsRepo) {
    return new NoOrderPayPreOrderRepo(api, discountsRepo);
  }
}
