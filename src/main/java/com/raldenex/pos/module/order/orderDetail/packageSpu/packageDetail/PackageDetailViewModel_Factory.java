/*
 * Builds PackageDetailViewModel instances from a ShopConfigRepository supplied through a Provider.
 * get() asks the provider for a repository on each call and passes it to newInstance, which calls
 * the constructor directly.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu.packageDetail;

import com.raldenex.pos.data.repos.ShopConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageDetailViewModel_Factory implements Factory<PackageDetailViewModel> {
  private final Provider<ShopConfigRepository> configRepositoryProvider;

  public PackageDetailViewModel_Factory(
      Provider<ShopConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  /**
   * Makes a new view model on every call. Whether the repository is shared between view models
   * depends on the provider's scope.
   */
  @Override
  public PackageDetailViewModel get() {
    return newInstance(configRepositoryProvider.get());
  }

  public static PackageDetailViewModel_Factory create(
      Provider<ShopConfigRepository> configRepositoryProvider) {
    return new PackageDetailViewModel_Factory(configRepositoryProvider);
  }

  public static PackageDetailViewModel newInstance(ShopConfigRepository configRepository) {
    return new PackageDetailViewModel(configRepository);
  }
}
