/*
 * Builds PayWxMiniViewModel objects for dependency injection from three repository providers: shop
 * config, make-order and payments. An instance resolves all three on every get(), and the static
 * newInstance path takes repositories that are already resolved.
 */
package com.raldenex.pos.module.order.pay.wxmini;

import com.raldenex.pos.data.repos.ShopConfigRepository;
import com.raldenex.pos.data.repos.checkout.MakeOrderRepository;
import com.raldenex.pos.data.repos.checkout.PaymentsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayWxMiniViewModel_Factory implements Factory<PayWxMiniViewModel> {
  private final Provider<ShopConfigRepository> shopConfigRepoProvider;

  private final Provider<MakeOrderRepository> makeOrderRepoProvider;

  private final Provider<PaymentsRepository> paymentsRepoProvider;

  public PayWxMiniViewModel_Factory(Provider<ShopConfigRepository> shopConfigRepoProvider,
      Provider<MakeOrderRepository> makeOrderRepoProvider,
      Provider<PaymentsRepository> paymentsRepoProvider) {
    this.shopConfigRepoProvider = shopConfigRepoProvider;
    this.makeOrderRepoProvider = makeOrderRepoProvider;
    this.paymentsRepoProvider = paymentsRepoProvider;
  }

  @Override
  public PayWxMiniViewModel get() {
    // Each call asks all three providers again and returns a new view model, because nothing is
    // cached here. The order shop config, make order, payments must match the constructor's
    // parameter order.
    return newInstance(shopConfigRepoProvider.get(), makeOrderRepoProvider.get(), paymentsRepoProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static PayWxMiniViewModel_Factory create(
      Provider<ShopConfigRepository> shopConfigRepoProvider,
      Provider<MakeOrderRepository> makeOrderRepoProvider,
      Provider<PaymentsRepository> paymentsRepoProvider) {
    return new PayWxMiniViewModel_Factory(shopConfigRepoProvider, makeOrderRepoProvider, paymentsRepoProvider);
  }

  /**
   * Skips providers so a caller that already holds the three repositories can construct the view
   * model directly.
   */
  public static PayWxMiniViewModel newInstance(ShopConfigRepository shopConfigRepo,
      MakeOrderRepository makeOrderRepo, PaymentsRepository paymentsRepo) {
    return new PayWxMiniViewModel(shopConfigRepo, makeOrderRepo, paymentsRepo);
  }
}
