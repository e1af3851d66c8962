/*
 * Builds OrderQuickDiscountViewModel instances for Dagger. The factory holds one Provider for each
 * constructor dependency. Each get() call asks every provider for its current value and passes the
 * six results, in a fixed order, to the view model's constructor. The static create method wraps a
 * set of providers in a factory. newInstance builds the view model directly from objects that are
 * already resolved, so callers can bypass the providers.
 */
package com.raldenex.pos.module.order.discount.orderQuickDiscount;

import com.raldenex.pos.data.repos.DiscountsRepository;
import com.raldenex.pos.data.repos.PreOrderRepository;
import com.raldenex.pos.data.repos.QuickDiscountRepository;
import com.raldenex.pos.data.repos.ShopConfigRepository;
import com.raldenex.pos.data.usecase.discount.CalReductionUseCase;
import com.raldenex.pos.data.usecase.discount.CheckOrderDiscountAmountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderQuickDiscountViewModel_Factory implements Factory<OrderQuickDiscountViewModel> {
  /**
   * Providers are stored instead of values, so each dependency is resolved only when get() runs,
   * not when the factory is built.
   */
  private final Provider<PreOrderRepository> preOrderRepoProvider;

  private final Provider<QuickDiscountRepository> repoProvider;

  private final Provider<ShopConfigRepository> shopConfigRepoProvider;

  private final Provider<DiscountsRepository> discountsRepoProvider;

  private final Provider<CalReductionUseCase> calReductionProvider;

  private final Provider<CheckOrderDiscountAmountUseCase> checkDiscountAmountValidProvider;

  public OrderQuickDiscountViewModel_Factory(
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<QuickDiscountRepository> repoProvider,
      Provider<ShopConfigRepository> shopConfigRepoProvider,
      Provider<DiscountsRepository> discountsRepoProvider,
      Provider<CalReductionUseCase> calReductionProvider,
      Provider<CheckOrderDiscountAmountUseCase> checkDiscountAmountValidProvider) {
    this.preOrderRepoProvider = preOrderRepoProvider;
    this.repoProvider = repoProvider;
    this.shopConfigRepoProvider = shopConfigRepoProvider;
    this.discountsRepoProvider = discountsRepoProvider;
    this.calReductionProvider = calReductionProvider;
    this.checkDiscountAmountValidProvider = checkDiscountAmountValidProvider;
  }

  @Override
  public OrderQuickDiscountViewModel get() {
    // Each call resolves all six providers again and builds a new view model. Whether a repository
    // is shared between view models depends on how its provider is scoped, not on this factory.
    return newInstance(preOrderRepoProvider.get(), repoProvider.get(), shopConfigRepoProvider.get(), discountsRepoProvider.get(), calReductionProvider.get(), checkDiscountAmountValidProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it only stores the providers and calls
   * none of them.
   */
  public static OrderQuickDiscountViewModel_Factory create(
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<QuickDiscountRepository> repoProvider,
      Provider<ShopConfigRepository> shopConfigRepoProvider,
      Provider<DiscountsRepository> discountsRepoProvider,
      Provider<CalReductionUseCase> calReductionProvider,
      Provider<CheckOrderDiscountAmountUseCase> checkDiscountAmountValidProvider) {
    return new OrderQuickDiscountViewModel_Factory(preOrderRepoProvider, repoProvider, shopConfigRepoProvider, discountsRepoProvider, calReductionProvider, checkDiscountAmountValidProvider);
  }

  /**
   * Constructs the view model straight from resolved dependencies; get() funnels through here, so
   * construction happens in one place.
   */
  public static OrderQuickDiscountViewModel newInstance(PreOrderRepository preOrderRepo,
      QuickDiscountRepository repo, ShopConfigRepository shopConfigRepo,
      DiscountsRepository discountsRepo, CalReductionUseCase calReduction,
      CheckOrderDiscountAmountUseCase checkDiscountAmountValid) {
    return new OrderQuickDiscountViewModel(preOrderRepo, repo, shopConfigRepo, discountsRepo, calReduction, checkDiscountAmountValid);
  }
}
