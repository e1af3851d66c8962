/*
 * Builds ShopActivitySelectCountViewModel instances for Dagger from three providers: the pre-order
 * repository, the maximum group-buy count use case and a SavedStateHandle. Each get() pulls one
 * value from every provider and passes them to newInstance, which calls the view model constructor
 * directly. The static create() and newInstance() give two entry points. Callers can either obtain
 * a factory that wraps providers, or build a view model from values they already hold.
 */
package com.raldenex.pos.module.order.shopActivity.confirm;

import androidx.lifecycle.SavedStateHandle;

import com.raldenex.pos.data.repos.PreOrderRepository;
import com.raldenex.pos.data.usecase.groupBuy.CalMaxGroupBuyCountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopActivitySelectCountViewModel_Factory implements Factory<ShopActivitySelectCountViewModel> {
  private final Provider<PreOrderRepository> preOrderRepoProvider;

  private final Provider<CalMaxGroupBuyCountUseCase> calMaxGroupBuyCountProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ShopActivitySelectCountViewModel_Factory(
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<CalMaxGroupBuyCountUseCase> calMaxGroupBuyCountProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.preOrderRepoProvider = preOrderRepoProvider;
    this.calMaxGroupBuyCountProvider = calMaxGroupBuyCountProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ShopActivitySelectCountViewModel get() {
    // The SavedStateHandle is fetched on every call, so each view model receives whatever handle
    // that provider yields when the view model is created.
    return newInstance(preOrderRepoProvider.get(), calMaxGroupBuyCountProvider.get(), savedStateHandleProvider.get());
  }

  public static ShopActivitySelectCountViewModel_Factory create(
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<CalMaxGroupBuyCountUseCase> calMaxGroupBuyCountProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ShopActivitySelectCountViewModel_Factory(preOrderRepoProvider, calMaxGroupBuyCountProvider, savedStateHandleProvider);
  }

  public static ShopActivitySelectCountViewModel newInstance(PreOrderRepository preOrderRepo,
      CalMaxGroupBuyCountUseCase calMaxGroupBuyCount, SavedStateHandle savedStateHandle) {
    return new ShopActivitySelectCountViewModel(preOrderRepo, calMaxGroupBuyCount, savedStateHandle);
  }
}
