/*
 * Supplies GoodsCustomDiscountViewModel objects for Dagger from three providers: a
 * PreOrderRepository, a DiscountsRepository and a CheckGoodsDiscountAmountUseCase. The constructor
 * and create only store the providers; get resolves all three on each call and passes them to
 * newInstance, which calls the view model constructor with them in that same order.
 */
package com.raldenex.pos.module.order.discount.goodsCustomDiscount;

import com.raldenex.pos.data.repos.DiscountsRepository;
import com.raldenex.pos.data.repos.PreOrderRepository;
import com.raldenex.pos.data.usecase.discount.CheckGoodsDiscountAmountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsCustomDiscountViewModel_Factory implements Factory<GoodsCustomDiscountViewModel> {
  /**
   * Each of the three providers is held unresolved until get, so building this factory triggers no
   * dependency lookups.
   */
  private final Provider<PreOrderRepository> preOrderRepositoryProvider;

  private final Provider<DiscountsRepository> discountRepoProvider;

  private final Provider<CheckGoodsDiscountAmountUseCase> checkGoodsDiscountAmountProvider;

  public GoodsCustomDiscountViewModel_Factory(
      Provider<PreOrderRepository> preOrderRepositoryProvider,
      Provider<DiscountsRepository> discountRepoProvider,
      Provider<CheckGoodsDiscountAmountUseCase> checkGoodsDiscountAmountProvider) {
    this.preOrderRepositoryProvider = preOrderRepositoryProvider;
    this.discountRepoProvider = discountRepoProvider;
    this.checkGoodsDiscountAmountProvider = checkGoodsDiscountAmountProvider;
  }

  @Override
  public GoodsCustomDiscountViewModel get() {
    // Providers are asked left to right: pre-order repository, discount repository, then the use
    // case. If one throws, the later providers are never reached and no view model is built.
    return newInstance(preOrderRepositoryProvider.get(), discountRepoProvider.get(), checkGoodsDiscountAmountProvider.get());
  }

  public static GoodsCustomDiscountViewModel_Factory create(
      Provider<PreOrderRepository> preOrderRepositoryProvider,
      Provider<DiscountsRepository> discountRepoProvider,
      Provider<CheckGoodsDiscountAmountUseCase> checkGoodsDiscountAmountProvider) {
    return new GoodsCustomDiscountViewModel_Factory(preOrderRepositoryProvider, discountRepoProvider, checkGoodsDiscountAmountProvider);
  }

  /**
   * Parameter order must match the view model constructor; the two repository types differ, so a
   * swap would not compile.
   */
  public static GoodsCustomDiscountViewModel newInstance(PreOrderRepository preOrderRepository,
      DiscountsRepository discountRepo, CheckGoodsDiscountAmountUseCase checkGoodsDiscountAmount) {
    return new GoodsCustomDiscountViewModel(preOrderRepository, discountRepo, checkGoodsDiscountAmount);
  }
}
