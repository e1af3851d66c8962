/*
 * Builds SpuViewModel instances from three repositories, each held as a Provider so nothing is
 * fetched until get() runs. get() asks every provider for a value and hands the results to
 * newInstance, which calls the constructor.
 */
package com.raldenex.pos.module.order.orderDetail.spu;

import com.raldenex.pos.data.repos.CartRepository;
import com.raldenex.pos.data.repos.ShopConfigRepository;
import com.raldenex.pos.data.repos.checkout.FulfillGiftRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpuViewModel_Factory implements Factory<SpuViewModel> {
  private final Provider<ShopConfigRepository> configRepositoryProvider;

  private final Provider<FulfillGiftRepository> fulfillGiftRepoProvider;

  private final Provider<CartRepository> cartRepoProvider;

  public SpuViewModel_Factory(Provider<ShopConfigRepository> configRepositoryProvider,
      Provider<FulfillGiftRepository> fulfillGiftRepoProvider,
      Provider<CartRepository> cartRepoProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.fulfillGiftRepoProvider = fulfillGiftRepoProvider;
    this.cartRepoProvider = cartRepoProvider;
  }

  @Override
  public SpuViewModel get() {
    // Argument order must match the SpuViewModel constructor: config, then fulfill gift, then
    // cart. A new view model is made on every call.
    return newInstance(configRepositoryProvider.get(), fulfillGiftRepoProvider.get(), cartRepoProvider.get());
  }

  /**
   * Static entry point that wraps the providers without resolving them. It does the same as
   * calling the constructor.
   */
  public static SpuViewModel_Factory create(
      Provider<ShopConfigRepository> configRepositoryProvider,
      Provider<FulfillGiftRepository> fulfillGiftRepoProvider,
      Provider<CartRepository> cartRepoProvider) {
    return new SpuViewModel_Factory(configRepositoryProvider, fulfillGiftRepoProvider, cartRepoProvider);
  }

  public static SpuViewModel newInstance(ShopConfigRepository configRepository,
      FulfillGiftRepository fulfillGiftRepo, CartRepository cartRepo) {
    return new SpuViewModel(configRepository, fulfillGiftRepo, cartRepo);
  }
}
