/*
 * Builds ShopActivityListViewModel instances for Dagger from four providers: a shop-activity list
 * repository, a discounts repository, a cart repository and a SavedStateHandle. The constructor
 * only stores the providers. get() resolves all four and hands them to newInstance, which calls
 * the ViewModel constructor. The static create and newInstance methods let other Dagger code build
 * the factory, or the ViewModel itself, without going through get().
 */
package com.raldenex.pos.module.order.shopActivity.ticket;

import androidx.lifecycle.SavedStateHandle;

import com.raldenex.pos.data.repos.CartRepository;
import com.raldenex.pos.data.repos.DiscountsRepository;
import com.raldenex.pos.data.repos.ShopActivityListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopActivityListViewModel_Factory implements Factory<ShopActivityListViewModel> {
  private final Provider<ShopActivityListRepository> repoProvider;

  private final Provider<DiscountsRepository> discountsRepoProvider;

  private final Provider<CartRepository> cartRepoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ShopActivityListViewModel_Factory(Provider<ShopActivityListRepository> repoProvider,
      Provider<DiscountsRepository> discountsRepoProvider,
      Provider<CartRepository> cartRepoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repoProvider = repoProvider;
    this.discountsRepoProvider = discountsRepoProvider;
    this.cartRepoProvider = cartRepoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ShopActivityListViewModel get() {
    // Each call asks every provider anew, in the constructor's parameter order. Whether the
    // repositories are shared between ViewModels depends on how those providers are scoped, not on
    // this factory.
    return newInstance(repoProvider.get(), discountsRepoProvider.get(), cartRepoProvider.get(), savedStateHandleProvider.get());
  }

  public static ShopActivityListViewModel_Factory create(
      Provider<ShopActivityListRepository> repoProvider,
      Provider<DiscountsRepository> discountsRepoProvider,
      Provider<CartRepository> cartRepoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ShopActivityListViewModel_Factory(repoProvider, discountsRepoProvider, cartRepoProvider, savedStateHandleProvider);
  }

  /**
   * Passes the arguments straight through in the order they are declared.
   */
  public static ShopActivityListViewModel newInstance(ShopActivityListRepository repo,
      DiscountsRepository discountsRepo, CartRepository cartRepo,
      SavedStateHandle savedStateHandle) {
    return new ShopActivityListViewModel(repo, discountsRepo, cartRepo, savedStateHandle);
  }
}
