/*
 * Supplies ChooseShopViewModel objects by combining a ShopListRepository and an
 * OnShopChangedUseCase taken from their providers. create wraps both providers in a factory, and
 * newInstance is the direct path for callers that already hold the two dependencies.
 */
package com.raldenex.pos.module.login.ui;

import com.raldenex.pos.data.usecase.OnShopChangedUseCase;
import com.raldenex.pos.module.login.ShopListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseShopViewModel_Factory implements Factory<ChooseShopViewModel> {
  private final Provider<ShopListRepository> repoProvider;

  private final Provider<OnShopChangedUseCase> onShopChangedUseCaseProvider;

  public ChooseShopViewModel_Factory(Provider<ShopListRepository> repoProvider,
      Provider<OnShopChangedUseCase> onShopChangedUseCaseProvider) {
    this.repoProvider = repoProvider;
    this.onShopChangedUseCaseProvider = onShopChangedUseCaseProvider;
  }

  @Override
  public ChooseShopViewModel get() {
    // The repository is resolved before the use case, matching the constructor parameters. Each
    // call produces a new view model.
    return newInstance(repoProvider.get(), onShopChangedUseCaseProvider.get());
  }

  public static ChooseShopViewModel_Factory create(Provider<ShopListRepository> repoProvider,
      Provider<OnShopChangedUseCase> onShopChangedUseCaseProvider) {
    return new ChooseShopViewModel_Factory(repoProvider, onShopChangedUseCaseProvider);
  }

  public static ChooseShopViewModel newInstance(ShopListRepository repo,
      OnShopChangedUseCase onShopChangedUseCase) {
    return new ChooseShopViewModel(repo, onShopChangedUseCase);
  }
}
