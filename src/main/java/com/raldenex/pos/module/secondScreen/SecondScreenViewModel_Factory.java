/*
 * Supplies SecondScreenViewModel to Dagger from five providers. They cover the cart, pre-orders,
 * shop config, second-screen config and GetSecondScreenZxingCodeUseCase. The providers are stored
 * once in the constructor. Each get() resolves all five and passes them to newInstance, which
 * constructs a fresh view model. create() and newInstance are the static entry points: the first
 * wraps providers, the second takes dependencies that are already built.
 */
package com.raldenex.pos.module.secondScreen;

import com.raldenex.pos.data.repos.CartRepository;
import com.raldenex.pos.data.repos.PreOrderRepository;
import com.raldenex.pos.data.repos.SecondScreenConfigRepository;
import com.raldenex.pos.data.repos.ShopConfigRepository;
import com.raldenex.pos.data.usecase.GetSecondScreenZxingCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondScreenViewModel_Factory implements Factory<SecondScreenViewModel> {
  private final Provider<CartRepository> cartRepoProvider;

  private final Provider<PreOrderRepository> preOrderRepoProvider;

  private final Provider<ShopConfigRepository> shopConfigRepoProvider;

  private final Provider<GetSecondScreenZxingCodeUseCase> getSecondScreenZxingCodeProvider;

  private final Provider<SecondScreenConfigRepository> secondScreenConfigRepoProvider;

  public SecondScreenViewModel_Factory(Provider<CartRepository> cartRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<ShopConfigRepository> shopConfigRepoProvider,
      Provider<GetSecondScreenZxingCodeUseCase> getSecondScreenZxingCodeProvider,
      Provider<SecondScreenConfigRepository> secondScreenConfigRepoProvider) {
    this.cartRepoProvider = cartRepoProvider;
    this.preOrderRepoProvider = preOrderRepoProvider;
    this.shopConfigRepoProvider = shopConfigRepoProvider;
    this.getSecondScreenZxingCodeProvider = getSecondScreenZxingCodeProvider;
    this.secondScreenConfigRepoProvider = secondScreenConfigRepoProvider;
  }

  @Override
  public SecondScreenViewModel get() {
    // Resolution order is cart, pre-order, shop config, use case, then second-screen config. A
    // provider that throws stops the chain before the later ones run, and no view model is
    // returned.
    return newInstance(cartRepoProvider.get(), preOrderRepoProvider.get(), shopConfigRepoProvider.get(), getSecondScreenZxingCodeProvider.get(), secondScreenConfigRepoProvider.get());
  }

  public static SecondScreenViewModel_Factory create(Provider<CartRepository> cartRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<ShopConfigRepository> shopConfigRepoProvider,
      Provider<GetSecondScreenZxingCodeUseCase> getSecondScreenZxingCodeProvider,
      Provider<SecondScreenConfigRepository> secondScreenConfigRepoProvider) {
    return new SecondScreenViewModel_Factory(cartRepoProvider, preOrderRepoProvider, shopConfigRepoProvider, getSecondScreenZxingCodeProvider, secondScreenConfigRepoProvider);
  }

  /**
   * The use case sits fourth, between the shop config and second-screen config repositories. This
   * matches the view model constructor, so any change to that constructor must also be made here
   * and in get().
   */
  public static SecondScreenViewModel newInstance(CartRepository cartRepo,
      PreOrderRepository preOrderRepo, ShopConfigRepository shopConfigRepo,
      GetSecondScreenZxingCodeUseCase getSecondScreenZxingCode,
      SecondScreenConfigRepository secondScreenConfigRepo) {
    return new SecondScreenViewModel(cartRepo, preOrderRepo, shopConfigRepo, getSecondScreenZxingCode, secondScreenConfigRepo);
  }
}
