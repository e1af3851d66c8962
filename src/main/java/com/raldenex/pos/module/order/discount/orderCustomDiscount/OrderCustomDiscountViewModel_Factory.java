/*
 * Builds OrderCustomDiscountViewModel instances for Dagger. The constructor stores five Providers.
 * Each call to get asks every provider for one value, in a fixed order, and passes the values to
 * newInstance, which calls the view model constructor. create wraps the providers for the Dagger
 * graph. newInstance lets code that already holds the pre-order, discounts and shop config
 * repositories, the reduction use case and the amount-check use case build the view model without
 * providers.
 */
package com.raldenex.pos.module.order.discount.orderCustomDiscount;

import com.raldenex.pos.data.repos.DiscountsRepository;
import com.raldenex.pos.data.repos.PreOrderRepository;
import com.raldenex.pos.data.repos.ShopConfigRepository;
import com.raldenex.pos.data.usecase.discount.CalReductionUseCase;
import com.raldenex.pos.data.usecase.discount.CheckOrderDiscountAmountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderCustomDiscountViewModel_Factory implements Factory<OrderCustomDiscountViewModel> {
  // Resolution is deferred to get, so building the factory itself does not create any repository
  // or use case.
  private final Provider<PreOrderRepository> preOrderRepoProvider;

  private final Provider<DiscountsRepository> discountsRepoProvider;

  private final Provider<ShopConfigRepository> shopConfigRepoProvider;

  private final Provider<CalReductionUseCase> calReductionProvider;

  private final Provider<CheckOrderDiscountAmountUseCase> checkDiscountAmountValidProvider;

  public OrderCustomDiscountViewModel_Factory(Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<DiscountsRepository> discountsRepoProvider,
      Provider<ShopConfigRepository> shopConfigRepoProvider,
      Provider<CalReductionUseCase> calReductionProvider,
      Provider<CheckOrderDiscountAmountUseCase> checkDiscountAmountValidProvider) {
    this.preOrderRepoProvider = preOrderRepoProvider;
    this.discountsRepoProvider = discountsRepoProvider;
    this.shopConfigRepoProvider = shopConfigRepoProvider;
    this.calReductionProvider = calReductionProvider;
    this.checkDiscountAmountValidProvider = checkDiscountAmountValidProvider;
  }

  @Override
  public OrderCustomDiscountViewModel get() {
    // The resolution order here matches the newInstance parameters. Because all five types differ,
    // reordering the arguments would not compile rather than silently miswire them.
    return newInstance(preOrderRepoProvider.get(), discountsRepoProvider.get(), shopConfigRepoProvider.get(), calReductionProvider.get(), checkDiscountAmountValidProvider.get());
  }

  // Only wraps the five providers and resolves none of them. Each call returns a new factory
  // instance.
  public static OrderCustomDiscountViewModel_Factory create(
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<DiscountsRepository> discountsRepoProvider,
      Provider<ShopConfigRepository> shopConfigRepoProvider,
      Provider<CalReductionUseCase> calReductionProvider,
      Provider<CheckOrderDiscountAmountUseCase> checkDiscountAmountValidProvider) {
    return new OrderCustomDiscountViewModel_Factory(preOrderRepoProvider, discountsRepoProvider, shopConfigRepoProvider, calReductionProvider, checkDiscountAmountValidProvider);
  }

  // Performs no null checks and hands the arguments unchanged to the constructor, so it creates a
  // new view model on every call.
  public static OrderCustomDiscountViewModel newInstance(PreOrderRepository preOrderRepo,
      DiscountsRepository discountsRepo, ShopConfigRepository shopConfigRepo,
      CalReductionUseCase calReduction, CheckOrderDiscountAmountUseCase checkDiscountAmountValid) {
    return new OrderCustomDiscountViewModel(preOrderRepo, discountsRepo, shopConfigRepo, calReduction, checkDiscountAmountValid);
  }
}
