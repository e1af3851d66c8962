/*
 * Builds NoOrderCouponsRepository as a Dagger Factory from two providers, one for
 * NoOrderPayPreOrderRepo and one for NoOrderDiscountsRepository. Every get call resolves both
 * providers and constructs a new repository. Whether the two dependencies are shared between calls
 * depends on what those providers return, not on this class.
 */
package com.raldenex.pos.module.order.noOrderPay.coupons;

import com.raldenex.pos.module.order.noOrderPay.NoOrderPayPreOrderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoOrderCouponsRepository_Factory implements Factory<NoOrderCouponsRepository> {
  private final Provider<NoOrderPayPreOrderRepo> noOrderPayPreOrderRepoProvider;

  private final Provider<NoOrderDiscountsRepository> discountsRepoProvider;

  public NoOrderCouponsRepository_Factory(
      Provider<NoOrderPayPreOrderRepo> noOrderPayPreOrderRepoProvider,
      Provider<NoOrderDiscountsRepository> discountsRepoProvider) {
    this.noOrderPayPreOrderRepoProvider = noOrderPayPreOrderRepoProvider;
    this.discountsRepoProvider = discountsRepoProvider;
  }

  @Override
  public NoOrderCouponsRepository get() {
    // The providers are read in the order of newInstance's parameters: the pre-order repo first,
    // then the discounts repo.
    return newInstance(noOrderPayPreOrderRepoProvider.get(), discountsRepoProvider.get());
  }

  public static NoOrderCouponsRepository_Factory create(
      Provider<NoOrderPayPreOrderRepo> noOrderPayPreOrderRepoProvider,
      Provider<NoOrderDiscountsRepository> discountsRepoProvider) {
    return new NoOrderCouponsRepository_Factory(noOrderPayPreOrderRepoProvider, discountsRepoProvider);
  }

  /**
   * Builds the repository directly from two dependencies the caller already holds, without going
   * through the providers.
   */
  public static NoOrderCouponsRepository newInstance(NoOrderPayPreOrderRepo noOrderPayPreOrderRepo,
      NoOrderDiscountsRepository discountsRepo) {
    return new NoOrderCouponsRepository(noOrderPayPreOrderRepo, discountsRepo);
  }
}
