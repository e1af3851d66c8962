/*
 * Builds CustomInputViewModel instances as a Dagger Factory. The two stored providers supply a
 * PayCustomRepository and a MakeOrderRepo, and get passes both to newInstance, so each get call
 * constructs a new view model.
 */
package com.raldenex.pos.module.order.noOrderPay.customPay;

import com.raldenex.pos.data.repos.checkout.PayCustomRepository;
import com.raldenex.pos.module.order.noOrderPay.MakeOrderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomInputViewModel_Factory implements Factory<CustomInputViewModel> {
  private final Provider<PayCustomRepository> repoProvider;

  private final Provider<MakeOrderRepo> makeOrderRepoProvider;

  public CustomInputViewModel_Factory(Provider<PayCustomRepository> repoProvider,
      Provider<MakeOrderRepo> makeOrderRepoProvider) {
    this.repoProvider = repoProvider;
    this.makeOrderRepoProvider = makeOrderRepoProvider;
  }

  @Override
  public CustomInputViewModel get() {
    // Both providers are read on every call, in the order of the constructor parameters: the
    // custom-pay repository first, then MakeOrderRepo.
    return newInstance(repoProvider.get(), makeOrderRepoProvider.get());
  }

  public static CustomInputViewModel_Factory create(Provider<PayCustomRepository> repoProvider,
      Provider<MakeOrderRepo> makeOrderRepoProvider) {
    return new CustomInputViewModel_Factory(repoProvider, makeOrderRepoProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds, without going
   * through any provider.
   */
  public static CustomInputViewModel newInstance(PayCustomRepository repo,
      MakeOrderRepo makeOrderRepo) {
    return new CustomInputViewModel(repo, makeOrderRepo);
  }
}
