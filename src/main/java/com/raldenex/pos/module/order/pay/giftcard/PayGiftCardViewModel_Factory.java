/*
 * Builds PayGiftCardViewModel objects for dependency injection. An instance holds two repository
 * providers and resolves both on every get(), while the static newInstance path takes repositories
 * that are already resolved.
 */
package com.raldenex.pos.module.order.pay.giftcard;

import com.raldenex.pos.data.repos.PreOrderRepository;
import com.raldenex.pos.data.repos.checkout.MakeOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayGiftCardViewModel_Factory implements Factory<PayGiftCardViewModel> {
  private final Provider<MakeOrderRepository> makeOrderRepoProvider;

  private final Provider<PreOrderRepository> preOrderRepoProvider;

  public PayGiftCardViewModel_Factory(Provider<MakeOrderRepository> makeOrderRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider) {
    this.makeOrderRepoProvider = makeOrderRepoProvider;
    this.preOrderRepoProvider = preOrderRepoProvider;
  }

  @Override
  public PayGiftCardViewModel get() {
    // Each call asks both providers again and returns a new view model, because this class caches
    // nothing. Whether the repositories are shared depends on how their providers are scoped.
    return newInstance(makeOrderRepoProvider.get(), preOrderRepoProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static PayGiftCardViewModel_Factory create(
      Provider<MakeOrderRepository> makeOrderRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider) {
    return new PayGiftCardViewModel_Factory(makeOrderRepoProvider, preOrderRepoProvider);
  }

  /**
   * Skips providers so a caller that already holds both repositories can construct the view model
   * directly; the make-order repository comes first, matching the constructor.
   */
  public static PayGiftCardViewModel newInstance(MakeOrderRepository makeOrderRepo,
      PreOrderRepository preOrderRepo) {
    return new PayGiftCardViewModel(makeOrderRepo, preOrderRepo);
  }
}
