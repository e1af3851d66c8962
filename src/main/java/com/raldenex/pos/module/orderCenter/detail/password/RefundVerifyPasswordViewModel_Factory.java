/*
 * Creates RefundVerifyPasswordViewModel objects for Dagger, taking the order center repository
 * from a provider. Each call to get resolves the provider again and builds a new view model
 * through newInstance. create and newInstance are the static entry points for building the factory
 * or the view model directly.
 */
package com.raldenex.pos.module.orderCenter.detail.password;

import com.raldenex.pos.data.repos.orderCenter.OrderCenterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefundVerifyPasswordViewModel_Factory implements Factory<RefundVerifyPasswordViewModel> {
  private final Provider<OrderCenterRepository> repoProvider;

  public RefundVerifyPasswordViewModel_Factory(Provider<OrderCenterRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public RefundVerifyPasswordViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static RefundVerifyPasswordViewModel_Factory create(
      Provider<OrderCenterRepository> repoProvider) {
    return new RefundVerifyPasswordViewModel_Factory(repoProvider);
  }

  public static RefundVerifyPasswordViewModel newInstance(OrderCenterRepository repo) {
    return new RefundVerifyPasswordViewModel(repo);
  }
}
