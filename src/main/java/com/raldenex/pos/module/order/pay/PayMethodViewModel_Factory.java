/*
 * Builds PayMethodViewModel instances from PaymentsRepository, PayCustomRepository and
 * PayBalanceRepository, each held as a Provider. get() resolves the three providers and passes the
 * results to newInstance, which calls the constructor. create() just wraps the providers without
 * resolving them.
 */
package com.raldenex.pos.module.order.pay;

import com.raldenex.pos.data.repos.checkout.PayBalanceRepository;
import com.raldenex.pos.data.repos.checkout.PayCustomRepository;
import com.raldenex.pos.data.repos.checkout.PaymentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayMethodViewModel_Factory implements Factory<PayMethodViewModel> {
  /**
   * Providers are stored unresolved, so repositories are fetched only when get() runs, not when
   * the factory is built.
   */
  private final Provider<PaymentsRepository> paymentsRepoProvider;

  private final Provider<PayCustomRepository> customRepoProvider;

  private final Provider<PayBalanceRepository> payBalanceRepoProvider;

  public PayMethodViewModel_Factory(Provider<PaymentsRepository> paymentsRepoProvider,
      Provider<PayCustomRepository> customRepoProvider,
      Provider<PayBalanceRepository> payBalanceRepoProvider) {
    this.paymentsRepoProvider = paymentsRepoProvider;
    this.customRepoProvider = customRepoProvider;
    this.payBalanceRepoProvider = payBalanceRepoProvider;
  }

  @Override
  public PayMethodViewModel get() {
    // Makes a new view model per call. Arguments go in the constructor's order: payments, custom,
    // then balance repository.
    return newInstance(paymentsRepoProvider.get(), customRepoProvider.get(), payBalanceRepoProvider.get());
  }

  public static PayMethodViewModel_Factory create(
      Provider<PaymentsRepository> paymentsRepoProvider,
      Provider<PayCustomRepository> customRepoProvider,
      Provider<PayBalanceRepository> payBalanceRepoProvider) {
    return new PayMethodViewModel_Factory(paymentsRepoProvider, customRepoProvider, payBalanceRepoProvider);
  }

  /**
   * Creates the view model from concrete repositories, skipping the providers entirely.
   */
  public static PayMethodViewModel newInstance(PaymentsRepository paymentsRepo,
      PayCustomRepository customRepo, PayBalanceRepository payBalanceRepo) {
    return new PayMethodViewModel(paymentsRepo, customRepo, payBalanceRepo);
  }
}
