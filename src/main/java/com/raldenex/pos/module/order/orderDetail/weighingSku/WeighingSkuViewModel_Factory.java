/*
 * Builds WeighingSkuViewModel instances from a SavedStateHandle and two repositories, each held as
 * a Provider. get() resolves all three providers in field order and passes the results to
 * newInstance, which calls the constructor. create() only wraps the providers.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku;

import androidx.lifecycle.SavedStateHandle;

import com.raldenex.pos.data.repos.PermissionRepository;
import com.raldenex.pos.data.repos.ShopConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeighingSkuViewModel_Factory implements Factory<WeighingSkuViewModel> {
  /**
   * Supplies the view model's saved state handle, the only dependency here that is not a
   * repository.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PermissionRepository> permissionRepoProvider;

  private final Provider<ShopConfigRepository> configRepositoryProvider;

  public WeighingSkuViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PermissionRepository> permissionRepoProvider,
      Provider<ShopConfigRepository> configRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.permissionRepoProvider = permissionRepoProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public WeighingSkuViewModel get() {
    // Every call yields a new view model. The order savedStateHandle, permission, config must
    // match the constructor parameters.
    return newInstance(savedStateHandleProvider.get(), permissionRepoProvider.get(), configRepositoryProvider.get());
  }

  public static WeighingSkuViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PermissionRepository> permissionRepoProvider,
      Provider<ShopConfigRepository> configRepositoryProvider) {
    return new WeighingSkuViewModel_Factory(savedStateHandleProvider, permissionRepoProvider, configRepositoryProvider);
  }

  /**
   * Builds the view model directly from concrete values, bypassing the providers.
   */
  public static WeighingSkuViewModel newInstance(SavedStateHandle savedStateHandle,
      PermissionRepository permissionRepo, ShopConfigRepository configRepository) {
    return new WeighingSkuViewModel(savedStateHandle, permissionRepo, configRepository);
  }
}
