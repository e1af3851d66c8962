/*
 * Creates OrderDetailPrintViewModel objects for Dagger from a provider of the order detail
 * repository. Each call to get resolves the provider and calls newInstance, so no view model is
 * reused between calls. create wraps a provider in a new factory.
 */
package com.raldenex.pos.module.orderCenter.detail.print;

import com.raldenex.pos.data.repos.orderCenter.OrderDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailPrintViewModel_Factory implements Factory<OrderDetailPrintViewModel> {
  private final Provider<OrderDetailRepository> repoProvider;

  public OrderDetailPrintViewModel_Factory(Provider<OrderDetailRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public OrderDetailPrintViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static OrderDetailPrintViewModel_Factory create(
      Provider<OrderDetailRepository> repoProvider) {
    return new OrderDetailPrintViewModel_Factory(repoProvider);
  }

  public static OrderDetailPrintViewModel newInstance(OrderDetailRepository repo) {
    return new OrderDetailPrintViewModel(repo);
  }
}
