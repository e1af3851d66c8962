/*
 * Builds BalancePayVM instances as a Dagger Factory. The two stored providers supply a
 * PayBalanceRepository and a MakeOrderRepo, and get passes both to newInstance, which calls the
 * constructor, so each get call yields a new view model.
 */
package com.raldenex.pos.module.order.noOrderPay.balancePay;

import com.raldenex.pos.data.repos.checkout.PayBalanceRepository;
import com.raldenex.pos.module.order.noOrderPay.MakeOrderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BalancePayVM_Factory implements Factory<BalancePayVM> {
  private final Provider<PayBalanceRepository> repoProvider;

  private final Provider<MakeOrderRepo> makeOrderRepoProvider;

  public BalancePayVM_Factory(Provider<PayBalanceRepository> repoProvider,
      Provider<MakeOrderRepo> makeOrderRepoProvider) {
    this.repoProvider = repoProvider;
    this.makeOrderRepoProvider = makeOrderRepoProvider;
  }

  @Override
  public BalancePayVM get() {
    // Both providers are read on every call, in the order of the view model's constructor
    // parameters: the repository first, then MakeOrderRepo.
    return newInstance(repoProvider.get(), makeOrderRepoProvider.get());
  }

  public static BalancePayVM_Factory create(Provider<PayBalanceRepository> repoProvider,
      Provider<MakeOrderRepo> makeOrderRepoProvider) {
    return new BalancePayVM_Factory(repoProvider, makeOrderRepoProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, without going
   * through any provider.
   */
  public static BalancePayVM newInstance(PayBalanceRepository repo, MakeOrderRepo makeOrderRepo) {
    return new BalancePayVM(repo, makeOrderRepo);
  }
}
