/*
 * Builds PayBalanceViewModel instances for Dagger from two providers, one for PayBalanceRepository
 * and one for PreOrderRepository. get resolves both providers on every call and passes the results
 * to newInstance, which calls the constructor, so each get returns a new view model. create only
 * wraps the providers and resolves nothing until get runs.
 */
package com.raldenex.pos.module.order.pay.balance;

import com.raldenex.pos.data.repos.PreOrderRepository;
import com.raldenex.pos.data.repos.checkout.PayBalanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayBalanceViewModel_Factory implements Factory<PayBalanceViewModel> {
  private final Provider<PayBalanceRepository> repoProvider;

  private final Provider<PreOrderRepository> preOrderRepoProvider;

  public PayBalanceViewModel_Factory(Provider<PayBalanceRepository> repoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider) {
    this.repoProvider = repoProvider;
    this.preOrderRepoProvider = preOrderRepoProvider;
  }

  @Override
  public PayBalanceViewModel get() {
    // Argument order follows the constructor: the balance repository comes first and the pre-order
    // repository second, so swapping them here would not compile.
    return newInstance(repoProvider.get(), preOrderRepoProvider.get());
  }

  public static PayBalanceViewModel_Factory create(
      Provider<PayBalanceRepository> repoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider) {
    return new PayBalanceViewModel_Factory(repoProvider, preOrderRepoProvider);
  }

  public static PayBalanceViewModel newInstance(PayBalanceRepository repo,
      PreOrderRepository preOrderRepo) {
    return new PayBalanceViewModel(repo, preOrderRepo);
  }
}
