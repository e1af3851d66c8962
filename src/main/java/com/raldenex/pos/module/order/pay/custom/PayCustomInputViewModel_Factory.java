/*
 * Builds PayCustomInputViewModel instances for Dagger from two providers, one for
 * PayCustomRepository and one for PreOrderRepository. get resolves both on every call and passes
 * them to newInstance, which calls the constructor, so each get returns a new view model. create
 * only wraps the providers and resolves nothing until get runs.
 */
package com.raldenex.pos.module.order.pay.custom;

import com.raldenex.pos.data.repos.PreOrderRepository;
import com.raldenex.pos.data.repos.checkout.PayCustomRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayCustomInputViewModel_Factory implements Factory<PayCustomInputViewModel> {
  private final Provider<PayCustomRepository> repoProvider;

  private final Provider<PreOrderRepository> preOrderRepoProvider;

  public PayCustomInputViewModel_Factory(Provider<PayCustomRepository> repoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider) {
    this.repoProvider = repoProvider;
    this.preOrderRepoProvider = preOrderRepoProvider;
  }

  @Override
  public PayCustomInputViewModel get() {
    // Arguments follow the constructor's order: the custom-payment repository first and the
    // pre-order repository second, so swapping them here would not compile.
    return newInstance(repoProvider.get(), preOrderRepoProvider.get());
  }

  public static PayCustomInputViewModel_Factory create(
      Provider<PayCustomRepository> repoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider) {
    return new PayCustomInputViewModel_Factory(repoProvider, preOrderRepoProvider);
  }

  public static PayCustomInputViewModel newInstance(PayCustomRepository repo,
      PreOrderRepository preOrderRepo) {
    return new PayCustomInputViewModel(repo, preOrderRepo);
  }
}
