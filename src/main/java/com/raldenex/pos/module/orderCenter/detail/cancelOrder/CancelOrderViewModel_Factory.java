/*
 * Creates CancelOrderViewModel instances from three providers: refund reasons, order detail and
 * order config repositories. The constructor and create store the providers as given. Each call to
 * get resolves all three and passes them to newInstance, which calls the view model constructor in
 * the same order.
 */
package com.raldenex.pos.module.orderCenter.detail.cancelOrder;

import com.raldenex.pos.data.repos.OrderConfigRepository;
import com.raldenex.pos.data.repos.orderCenter.OrderDetailRepository;
import com.raldenex.pos.data.repos.orderCenter.RefundReasonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelOrderViewModel_Factory implements Factory<CancelOrderViewModel> {
  private final Provider<RefundReasonRepository> refundReasonRepoProvider;

  private final Provider<OrderDetailRepository> orderDetailRepoProvider;

  private final Provider<OrderConfigRepository> orderConfigRepoProvider;

  public CancelOrderViewModel_Factory(Provider<RefundReasonRepository> refundReasonRepoProvider,
      Provider<OrderDetailRepository> orderDetailRepoProvider,
      Provider<OrderConfigRepository> orderConfigRepoProvider) {
    this.refundReasonRepoProvider = refundReasonRepoProvider;
    this.orderDetailRepoProvider = orderDetailRepoProvider;
    this.orderConfigRepoProvider = orderConfigRepoProvider;
  }

  /**
   * Resolves all three providers again on every call and returns a new view model each time.
   */
  @Override
  public CancelOrderViewModel get() {
    return newInstance(refundReasonRepoProvider.get(), orderDetailRepoProvider.get(), orderConfigRepoProvider.get());
  }

  public static CancelOrderViewModel_Factory create(
      Provider<RefundReasonRepository> refundReasonRepoProvider,
      Provider<OrderDetailRepository> orderDetailRepoProvider,
      Provider<OrderConfigRepository> orderConfigRepoProvider) {
    return new CancelOrderViewModel_Factory(refundReasonRepoProvider, orderDetailRepoProvider, orderConfigRepoProvider);
  }

  /**
   * Argument order mirrors the view model constructor: refund reasons first, then order detail,
   * then order config; swapping them would not compile because the types differ.
   */
  public static CancelOrderViewModel newInstance(RefundReasonRepository refundReasonRepo,
      OrderDetailRepository orderDetailRepo, OrderConfigRepository orderConfigRepo) {
    return new CancelOrderViewModel(refundReasonRepo, orderDetailRepo, orderConfigRepo);
  }
}
