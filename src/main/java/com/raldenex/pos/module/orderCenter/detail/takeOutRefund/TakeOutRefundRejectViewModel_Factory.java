/*
 * Creates TakeOutRefundRejectViewModel instances for Dagger from three providers: a
 * SavedStateHandle, an OrderDetailRepository and a TakeOutRefundRepository. get() resolves all
 * three on every call and forwards them, in constructor order, to newInstance, which calls the
 * constructor directly. create() only stores the providers, so nothing is resolved until get()
 * runs.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund;

import androidx.lifecycle.SavedStateHandle;

import com.raldenex.pos.data.repos.orderCenter.OrderDetailRepository;
import com.raldenex.pos.data.repos.orderCenter.TakeOutRefundRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeOutRefundRejectViewModel_Factory implements Factory<TakeOutRefundRejectViewModel> {
  /**
   * Supplies the first constructor argument. It is resolved anew on each get() call, so each view
   * model receives whatever handle the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OrderDetailRepository> orderDetailRepoProvider;

  /**
   * Although it is named tikTokRefundRepoProvider, this provider yields a TakeOutRefundRepository,
   * which becomes the view model's third constructor argument.
   */
  private final Provider<TakeOutRefundRepository> tikTokRefundRepoProvider;

  public TakeOutRefundRejectViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderDetailRepository> orderDetailRepoProvider,
      Provider<TakeOutRefundRepository> tikTokRefundRepoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.orderDetailRepoProvider = orderDetailRepoProvider;
    this.tikTokRefundRepoProvider = tikTokRefundRepoProvider;
  }

  @Override
  public TakeOutRefundRejectViewModel get() {
    // Arguments are evaluated left to right: saved state, then the order-detail repository, then
    // the refund repository. If any provider throws, the later ones are not called and no view
    // model is built.
    return newInstance(savedStateHandleProvider.get(), orderDetailRepoProvider.get(), tikTokRefundRepoProvider.get());
  }

  public static TakeOutRefundRejectViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderDetailRepository> orderDetailRepoProvider,
      Provider<TakeOutRefundRepository> tikTokRefundRepoProvider) {
    return new TakeOutRefundRejectViewModel_Factory(savedStateHandleProvider, orderDetailRepoProvider, tikTokRefundRepoProvider);
  }

  /**
   * Takes already-resolved dependencies in the same order as the constructor and calls it
   * directly, without using any provider.
   */
  public static TakeOutRefundRejectViewModel newInstance(SavedStateHandle savedStateHandle,
      OrderDetailRepository orderDetailRepo, TakeOutRefundRepository tikTokRefundRepo) {
    return new TakeOutRefundRejectViewModel(savedStateHandle, orderDetailRepo, tikTokRefundRepo);
  }
}
