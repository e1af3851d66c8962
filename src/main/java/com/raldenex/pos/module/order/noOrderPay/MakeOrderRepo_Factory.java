/*
 * Dagger factory that builds a MakeOrderRepo from four dependencies: a NoOrderPayApi, a
 * CheckoutApi, a NoOrderPayPreOrderRepo and a NoOrderDiscountsRepository. It keeps the providers
 * from construction and queries them only when get is called, so each dependency is resolved only
 * when a repository is actually requested.
 */
package com.raldenex.pos.module.order.noOrderPay;

import com.raldenex.pos.data.api.CheckoutApi;
import com.raldenex.pos.module.order.noOrderPay.coupons.NoOrderDiscountsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MakeOrderRepo_Factory implements Factory<MakeOrderRepo> {
  private final Provider<NoOrderPayApi> apiProvider;

  private final Provider<CheckoutApi> checkOutApiProvider;

  private final Provider<NoOrderPayPreOrderRepo> noOrderPayPreOrderRepoProvider;

  private final Provider<NoOrderDiscountsRepository> noOrderDiscountRepoProvider;

  public MakeOrderRepo_Factory(Provider<NoOrderPayApi> apiProvider,
      Provider<CheckoutApi> checkOutApiProvider,
      Provider<NoOrderPayPreOrderRepo> noOrderPayPreOrderRepoProvider,
      Provider<NoOrderDiscountsRepository> noOrderDiscountRepoProvider) {
    this.apiProvider = apiProvider;
    this.checkOutApiProvider = checkOutApiProvider;
    this.noOrderPayPreOrderRepoProvider = noOrderPayPreOrderRepoProvider;
    this.noOrderDiscountRepoProvider = noOrderDiscountRepoProvider;
  }

  @Override
  public MakeOrderRepo get() {
    // Resolves the four providers in constructor-argument order and builds a new MakeOrderRepo on
    // every call. Whether any dependency is shared between calls depends on how its provider is
    // bound, not on this factory.
    return newInstance(apiProvider.get(), checkOutApiProvider.get(), noOrderPayPreOrderRepoProvider.get(), noOrderDiscountRepoProvider.get());
  }

  /**
   * Static entry point that wraps the four providers without calling any of them.
   */
  public static MakeOrderRepo_Factory create(Provider<NoOrderPayApi> apiProvider,
      Provider<CheckoutApi> checkOutApiProvider,
      Provider<NoOrderPayPreOrderRepo> noOrderPayPreOrderRepoProvider,
      Provider<NoOrderDiscountsRepository> noOrderDiscountRepoProvider) {
    return new MakeOrderRepo_Factory(apiProvider, checkOutApiProvider, noOrderPayPreOrderRepoProvider, noOrderDiscountRepoProvider);
  }

  /**
   * Direct construction path for callers that already hold all four dependencies.
   */
  public static MakeOrderRepo newInstance(NoOrderPayApi api, CheckoutApi checkOutApi,
      NoOrderPayPreOrderRepo noOrderPayPreOrderRepo,
      NoOrderDiscountsRepository noOrderDiscountRepo) {
    return new MakeOrderRepo(api, checkOutApi, noOrderPayPreOrderRepo, noOrderDiscountRepo);
  }
}
