/*
 * Builds GoodsQuickDiscountViewModel instances for Dagger. The constructor stores four Providers.
 * Each call to get asks every provider for one value, in a fixed order, and passes the values to
 * newInstance, which calls the view model constructor. create is the static way to wrap the
 * providers. Code that already holds the four dependencies can call newInstance directly and
 * bypass the providers.
 */
package com.raldenex.pos.module.order.discount.goodsQuickDiscount;

import com.raldenex.pos.data.repos.DiscountsRepository;
import com.raldenex.pos.data.repos.PreOrderRepository;
import com.raldenex.pos.data.repos.QuickDiscountRepository;
import com.raldenex.pos.data.usecase.discount.CheckGoodsDiscountAmountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GoodsQuickDiscountViewModel_Factory implements Factory<GoodsQuickDiscountViewModel> {
  // Providers are kept instead of resolved values, so nothing is fetched until get runs. Whether
  // repeated get calls share a repository depends on how that binding is scoped elsewhere.
  private final Provider<PreOrderRepository> preOrderRepoProvider;

  private final Provider<QuickDiscountRepository> repoProvider;

  private final Provider<DiscountsRepository> discountRepoProvider;

  private final Provider<CheckGoodsDiscountAmountUseCase> checkGoodsDiscountAmountProvider;

  public GoodsQuickDiscountViewModel_Factory(Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<QuickDiscountRepository> repoProvider,
      Provider<DiscountsRepository> discountRepoProvider,
      Provider<CheckGoodsDiscountAmountUseCase> checkGoodsDiscountAmountProvider) {
    this.preOrderRepoProvider = preOrderRepoProvider;
    this.repoProvider = repoProvider;
    this.discountRepoProvider = discountRepoProvider;
    this.checkGoodsDiscountAmountProvider = checkGoodsDiscountAmountProvider;
  }

  @Override
  public GoodsQuickDiscountViewModel get() {
    // The argument order must match the newInstance parameters: pre-order repository, quick
    // discount repository, discounts repository, then the amount-check use case. All four types
    // differ, so a swap would fail to compile.
    return newInstance(preOrderRepoProvider.get(), repoProvider.get(), discountRepoProvider.get(), checkGoodsDiscountAmountProvider.get());
  }

  public static GoodsQuickDiscountViewModel_Factory create(
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<QuickDiscountRepository> repoProvider,
      Provider<DiscountsRepository> discountRepoProvider,
      Provider<CheckGoodsDiscountAmountUseCase> checkGoodsDiscountAmountProvider) {
    return new GoodsQuickDiscountViewModel_Factory(preOrderRepoProvider, repoProvider, discountRepoProvider, checkGoodsDiscountAmountProvider);
  }

  // Performs no null checks and hands the arguments unchanged to the constructor, so it creates a
  // new view model on every call.
  public static GoodsQuickDiscountViewModel newInstance(PreOrderRepository preOrderRepo,
      QuickDiscountRepository repo, DiscountsRepository discountRepo,
      CheckGoodsDiscountAmountUseCase checkGoodsDiscountAmount) {
    return new GoodsQuickDiscountViewModel(preOrderRepo, repo, discountRepo, checkGoodsDiscountAmount);
  }
}
