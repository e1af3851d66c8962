/*
 * Dagger Factory that builds ShopActivityViewModel from eight dependencies: four repositories,
 * three group-buy use cases and a keyboard height observer. Each dependency is held as a Provider
 * rather than a value, and get pulls a value from every provider at call time, so whether a
 * repository is shared or new per view model depends on how its provider is bound. The constructor
 * and create only store providers, while newInstance is the static path that takes
 * already-resolved values and calls the view model constructor directly.
 */
package com.raldenex.pos.module.order.shopActivity;

import com.raldenex.baselib.utils.KeyboardHeightObserver;
import com.raldenex.pos.data.repos.CartRepository;
import com.raldenex.pos.data.repos.DiscountsRepository;
import com.raldenex.pos.data.repos.PreOrderRepository;
import com.raldenex.pos.data.repos.ShopActivityListRepository;
import com.raldenex.pos.data.usecase.groupBuy.GetGroupBuyTargetGoodsUseCase;
import com.raldenex.pos.data.usecase.groupBuy.UseDaiJinGroupBuyUseCase;
import com.raldenex.pos.data.usecase.groupBuy.UseGoodsGroupBuyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopActivityViewModel_Factory implements Factory<ShopActivityViewModel> {
  /**
   * Provider fields are final and set once in the constructor; none of them is resolved until get
   * runs.
   */
  private final Provider<ShopActivityListRepository> listRepoProvider;

  private final Provider<DiscountsRepository> discountsRepoProvider;

  private final Provider<CartRepository> cartRepoProvider;

  private final Provider<PreOrderRepository> preOrderRepoProvider;

  private final Provider<UseGoodsGroupBuyUseCase> useGoodsGroupBuyProvider;

  private final Provider<UseDaiJinGroupBuyUseCase> useDaiJinGroupBuyProvider;

  private final Provider<GetGroupBuyTargetGoodsUseCase> getGroupBuyTargetGoodsProvider;

  private final Provider<KeyboardHeightObserver> keyboardHeightObserverProvider;

  /**
   * Argument order here must match create and the order in which get passes values to newInstance.
   */
  public ShopActivityViewModel_Factory(
      Provider<ShopActivityListRepository> listRepoProvider,
      Provider<DiscountsRepository> discountsRepoProvider,
      Provider<CartRepository> cartRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<UseGoodsGroupBuyUseCase> useGoodsGroupBuyProvider,
      Provider<UseDaiJinGroupBuyUseCase> useDaiJinGroupBuyProvider,
      Provider<GetGroupBuyTargetGoodsUseCase> getGroupBuyTargetGoodsProvider,
      Provider<KeyboardHeightObserver> keyboardHeightObserverProvider) {
    this.listRepoProvider = listRepoProvider;
    this.discountsRepoProvider = discountsRepoProvider;
    this.cartRepoProvider = cartRepoProvider;
    this.preOrderRepoProvider = preOrderRepoProvider;
    this.useGoodsGroupBuyProvider = useGoodsGroupBuyProvider;
    this.useDaiJinGroupBuyProvider = useDaiJinGroupBuyProvider;
    this.getGroupBuyTargetGoodsProvider = getGroupBuyTargetGoodsProvider;
    this.keyboardHeightObserverProvider = keyboardHeightObserverProvider;
  }

  @Override
  public ShopActivityViewModel get() {
    // Calls each provider's get in field order, list repository first and keyboard height observer
    // last, then hands the eight results to newInstance; a provider that throws aborts the call
    // before any view model is built.
    return newInstance(listRepoProvider.get(), discountsRepoProvider.get(), cartRepoProvider.get(), preOrderRepoProvider.get(), useGoodsGroupBuyProvider.get(), useDaiJinGroupBuyProvider.get(), getGroupBuyTargetGoodsProvider.get(), keyboardHeightObserverProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the argument-free factories that reuse one shared
   * instance.
   */
  public static ShopActivityViewModel_Factory create(
      Provider<ShopActivityListRepository> listRepoProvider,
      Provider<DiscountsRepository> discountsRepoProvider,
      Provider<CartRepository> cartRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<UseGoodsGroupBuyUseCase> useGoodsGroupBuyProvider,
      Provider<UseDaiJinGroupBuyUseCase> useDaiJinGroupBuyProvider,
      Provider<GetGroupBuyTargetGoodsUseCase> getGroupBuyTargetGoodsProvider,
      Provider<KeyboardHeightObserver> keyboardHeightObserverProvider) {
    return new ShopActivityViewModel_Factory(listRepoProvider, discountsRepoProvider, cartRepoProvider, preOrderRepoProvider, useGoodsGroupBuyProvider, useDaiJinGroupBuyProvider, getGroupBuyTargetGoodsProvider, keyboardHeightObserverProvider);
  }

  /**
   * Passes the eight values unchanged to the view model constructor, so code that already holds
   * resolved dependencies can build one without providers.
   */
  public static ShopActivityViewModel newInstance(
      ShopActivityListRepository listRepo, DiscountsRepository discountsRepo, CartRepository cartRepo,
      PreOrderRepository preOrderRepo, UseGoodsGroupBuyUseCase useGoodsGroupBuy,
      UseDaiJinGroupBuyUseCase useDaiJinGroupBuy,
      GetGroupBuyTargetGoodsUseCase getGroupBuyTargetGoods,
      KeyboardHeightObserver keyboardHeightObserver) {
    return new ShopActivityViewModel(listRepo, discountsRepo, cartRepo, preOrderRepo, useGoodsGroupBuy, useDaiJinGroupBuy, getGroupBuyTargetGoods, keyboardHeightObserver);
  }
}
