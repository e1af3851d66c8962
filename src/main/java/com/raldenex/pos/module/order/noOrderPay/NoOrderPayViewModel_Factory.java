/*
 * Dagger factory that builds a NoOrderPayViewModel from a MakeOrderRepo, a PayBalanceRepository, a
 * NoOrderPayPreOrderRepo and a PayCustomRepository. NoOrderPayPreOrderRepo is requested here and
 * also inside MakeOrderRepo_Factory. Whether the view model and its MakeOrderRepo share one
 * pre-order repository therefore depends on how that type is bound.
 */
package com.raldenex.pos.module.order.noOrderPay;

import com.raldenex.pos.data.repos.checkout.PayBalanceRepository;
import com.raldenex.pos.data.repos.checkout.PayCustomRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoOrderPayViewModel_Factory implements Factory<NoOrderPayViewModel> {
  private final Provider<MakeOrderRepo> makeOrderRepoProvider;

  private final Provider<PayBalanceRepository> payBalanceRepoProvider;

  private final Provider<NoOrderPayPreOrderRepo> noOrderPayPreOrderRepoProvider;

  private final Provider<PayCustomRepository> customRepoProvider;

  /**
   * The constructor only stores the providers, and nothing is resolved until get runs.
   */
  public NoOrderPayViewModel_Factory(Provider<MakeOrderRepo> makeOrderRepoProvider,
      Provider<PayBalanceRepository> payBalanceRepoProvider,
      Provider<NoOrderPayPreOrderRepo> noOrderPayPreOrderRepoProvider,
      Provider<PayCustomRepository> customRepoProvider) {
    this.makeOrderRepoProvider = makeOrderRepoProvider;
    this.payBalanceRepoProvider = payBalanceRepoProvider;
    this.noOrderPayPreOrderRepoProvider = noOrderPayPreOrderRepoProvider;
    this.customRepoProvider = customRepoProvider;
  }

  @Override
  public NoOrderPayViewModel get() {
    // Queries all four providers in argument order on each call, so every get yields a fresh view
    // model.
    return newInstance(makeOrderRepoProvider.get(), payBalanceRepoProvider.get(), noOrderPayPreOrderRepoProvider.get(), customRepoProvider.get());
  }

  public static NoOrderPayViewModel_Factory create(Provider<MakeOrderRepo> makeOrderRepoProvider,
      Provider<PayBalanceRepository> payBalanceRepoProvider,
      Provider<NoOrderPayPreOrderRepo> noOrderPayPreOrderRepoProvider,
      Provider<PayCustomRepository> customRepoProvider) {
    return new NoOrderPayViewModel_Factory(makeOrderRepoProvider, payBalanceRepoProvider, noOrderPayPreOrderRepoProvider, customRepoProvider);
  }

  /**
   * Direct construction path for callers that already hold all four repositories.
   */
  public static NoOrderPayViewModel newInstance(MakeOrderRepo makeOrderRepo,
      PayBalanceRepository payBalanceRepo, NoOrderPayPreOrderRepo noOrderPayPreOrderRepo,
      PayCustomRepository customRepo) {
    return new NoOrderPayViewModel(makeOrderRepo, payBalanceRepo, noOrderPayPreOrderRepo, customRepo);
  }
}
