/*
 * Builds PrintLabelViewModel instances for Dagger: get() takes an OrderDetailRepository from the
 * held provider and passes it to newInstance, so each call returns a new view model.
 */
package com.raldenex.pos.module.orderCenter.detail.printTag;

import com.raldenex.pos.data.repos.orderCenter.OrderDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrintLabelViewModel_Factory implements Factory<PrintLabelViewModel> {
  private final Provider<OrderDetailRepository> repoProvider;

  public PrintLabelViewModel_Factory(Provider<OrderDetailRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PrintLabelViewModel get() {
    // The provider is asked again on every call, so the repository's own scope decides whether
    // view models share one instance.
    return newInstance(repoProvider.get());
  }

  public static PrintLabelViewModel_Factory create(Provider<OrderDetailRepository> repoProvider) {
    return new PrintLabelViewModel_Factory(repoProvider);
  }

  /**
   * Takes a repository that is already resolved and calls the constructor directly, without using
   * any provider.
   */
  public static PrintLabelViewModel newInstance(OrderDetailRepository repo) {
    return new PrintLabelViewModel(repo);
  }
}
