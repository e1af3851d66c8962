/*
 * Supplies DiscountListViewModel objects for Dagger by pulling a PermissionRepository from the
 * held provider inside get and passing it to newInstance, so every get call creates a new view
 * model with whatever repository the provider returns.
 */
package com.raldenex.pos.module.order.discount;

import com.raldenex.pos.data.repos.PermissionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscountListViewModel_Factory implements Factory<DiscountListViewModel> {
  private final Provider<PermissionRepository> permissionRepoProvider;

  public DiscountListViewModel_Factory(Provider<PermissionRepository> permissionRepoProvider) {
    this.permissionRepoProvider = permissionRepoProvider;
  }

  @Override
  public DiscountListViewModel get() {
    // The provider is queried on every call; whether the repository is shared depends on how its
    // binding is scoped.
    return newInstance(permissionRepoProvider.get());
  }

  public static DiscountListViewModel_Factory create(
      Provider<PermissionRepository> permissionRepoProvider) {
    return new DiscountListViewModel_Factory(permissionRepoProvider);
  }

  public static DiscountListViewModel newInstance(PermissionRepository permissionRepo) {
    return new DiscountListViewModel(permissionRepo);
  }
}
