/*
 * Creates TakeOutRefundDetailViewModel instances for Dagger from two providers, one for
 * OrderDetailRepository and one for TakeOutRefundRepository. get() resolves both providers on each
 * call and hands the results to newInstance, which calls the constructor directly. create() only
 * wraps the providers and resolves nothing.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund;

import com.raldenex.pos.data.repos.orderCenter.OrderDetailRepository;
import com.raldenex.pos.data.repos.orderCenter.TakeOutRefundRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeOutRefundDetailViewModel_Factory implements Factory<TakeOutRefundDetailViewModel> {
  private final Provider<OrderDetailRepository> orderDetailRepoProvider;

  private final Provider<TakeOutRefundRepository> takeRefundRepoProvider;

  public TakeOutRefundDetailViewModel_Factory(
      Provider<OrderDetailRepository> orderDetailRepoProvider,
      Provider<TakeOutRefundRepository> takeRefundRepoProvider) {
    this.orderDetailRepoProvider = orderDetailRepoProvider;
    this.takeRefundRepoProvider = takeRefundRepoProvider;
  }

  @Override
  public TakeOutRefundDetailViewModel get() {
    // Arguments are evaluated left to right, so the order-detail repository is obtained before the
    // refund repository, in the constructor's parameter order. An exception from either provider
    // propagates before construction.
    return newInstance(orderDetailRepoProvider.get(), takeRefundRepoProvider.get());
  }

  public static TakeOutRefundDetailViewModel_Factory create(
      Provider<OrderDetailRepository> orderDetailRepoProvider,
      Provider<TakeOutRefundRepository> takeRefundRepoProvider) {
    return new TakeOutRefundDetailViewModel_Factory(orderDetailRepoProvider, takeRefundRepoProvider);
  }

  /**
   * Takes repositories that are already resolved and calls the constructor directly, without using
   * any provider.
   */
  public static TakeOutRefundDetailViewModel newInstance(OrderDetailRepository orderDetailRepo,
      TakeOutRefundRepository takeRefundRepo) {
    return new TakeOutRefundDetailViewModel(orderDetailRepo, takeRefundRepo);
  }
}
