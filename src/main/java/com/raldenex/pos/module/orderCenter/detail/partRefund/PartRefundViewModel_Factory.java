/*
 * Creates PartRefundViewModel objects for Dagger from two providers: one for the order detail
 * repository and one for the order config repository. Nothing is cached. Each call to get asks
 * both providers again and passes the results to newInstance, so every call returns a new view
 * model.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund;

import com.raldenex.pos.data.repos.OrderConfigRepository;
import com.raldenex.pos.data.repos.orderCenter.OrderDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartRefundViewModel_Factory implements Factory<PartRefundViewModel> {
  private final Provider<OrderDetailRepository> repoProvider;

  private final Provider<OrderConfigRepository> orderConfigRepoProvider;

  public PartRefundViewModel_Factory(Provider<OrderDetailRepository> repoProvider,
      Provider<OrderConfigRepository> orderConfigRepoProvider) {
    this.repoProvider = repoProvider;
    this.orderConfigRepoProvider = orderConfigRepoProvider;
  }

  @Override
  public PartRefundViewModel get() {
    // Arguments follow the constructor's order: the detail repository first, then the order config
    // repository.
    return newInstance(repoProvider.get(), orderConfigRepoProvider.get());
  }

  public static PartRefundViewModel_Factory create(Provider<OrderDetailRepository> repoProvider,
      Provider<OrderConfigRepository> orderConfigRepoProvider) {
    return new PartRefundViewModel_Factory(repoProvider, orderConfigRepoProvider);
  }

  public static PartRefundViewModel newInstance(OrderDetailRepository repo,
      OrderConfigRepository orderConfigRepo) {
    return new PartRefundViewModel(repo, orderConfigRepo);
  }
}
