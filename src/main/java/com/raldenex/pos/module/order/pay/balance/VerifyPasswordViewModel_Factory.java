/*
 * Builds VerifyPasswordViewModel instances for Dagger from a provider of PayBalanceRepository. get
 * asks the provider for a repository on each call and hands it to newInstance, which calls the
 * constructor, so every get returns a new view model. create only stores the provider and resolves
 * nothing.
 */
package com.raldenex.pos.module.order.pay.balance;

import com.raldenex.pos.data.repos.checkout.PayBalanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyPasswordViewModel_Factory implements Factory<VerifyPasswordViewModel> {
  private final Provider<PayBalanceRepository> repoProvider;

  public VerifyPasswordViewModel_Factory(Provider<PayBalanceRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VerifyPasswordViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static VerifyPasswordViewModel_Factory create(
      Provider<PayBalanceRepository> repoProvider) {
    return new VerifyPasswordViewModel_Factory(repoProvider);
  }

  public static VerifyPasswordViewModel newInstance(PayBalanceRepository repo) {
    return new VerifyPasswordViewModel(repo);
  }
}
