/*
 * Builds RechargePayMethodViewModel instances for Dagger from two providers, one for a
 * MemberRechargeRepository and one for an OrderConfigRepository. The static create stores the
 * providers once. Each get() call then asks both providers for values and passes them to
 * newInstance, which calls the constructor.
 */
package com.raldenex.pos.module.order.member.recharge;

import com.raldenex.pos.data.repos.MemberRechargeRepository;
import com.raldenex.pos.data.repos.OrderConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RechargePayMethodViewModel_Factory implements Factory<RechargePayMethodViewModel> {
  // Asked again on every get(), so the provider's owner decides whether the repository is shared.
  private final Provider<MemberRechargeRepository> repoProvider;

  // Also asked again on every get(), alongside the recharge repository.
  private final Provider<OrderConfigRepository> orderConfigRepoProvider;

  public RechargePayMethodViewModel_Factory(Provider<MemberRechargeRepository> repoProvider,
      Provider<OrderConfigRepository> orderConfigRepoProvider) {
    this.repoProvider = repoProvider;
    this.orderConfigRepoProvider = orderConfigRepoProvider;
  }

  @Override
  public RechargePayMethodViewModel get() {
    // The argument order must match the constructor: the recharge repository first, then the order
    // config repository.
    return newInstance(repoProvider.get(), orderConfigRepoProvider.get());
  }

  public static RechargePayMethodViewModel_Factory create(
      Provider<MemberRechargeRepository> repoProvider,
      Provider<OrderConfigRepository> orderConfigRepoProvider) {
    return new RechargePayMethodViewModel_Factory(repoProvider, orderConfigRepoProvider);
  }

  // Lets callers that already hold both repositories build the view model without any providers.
  public static RechargePayMethodViewModel newInstance(MemberRechargeRepository repo,
      OrderConfigRepository orderConfigRepo) {
    return new RechargePayMethodViewModel(repo, orderConfigRepo);
  }
}
