/*
 * Supplies GoodsDiscountViewModel objects for Dagger: get fetches a PermissionRepository from the
 * stored provider and passes it to newInstance, which calls the constructor, so each call creates
 * a separate view model instance.
 */
package com.raldenex.pos.module.order.discount.goodsDiscount;

import com.raldenex.pos.data.repos.PermissionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsDiscountViewModel_Factory implements Factory<GoodsDiscountViewModel> {
  private final Provider<PermissionRepository> permissionRepoProvider;

  public GoodsDiscountViewModel_Factory(Provider<PermissionRepository> permissionRepoProvider) {
    this.permissionRepoProvider = permissionRepoProvider;
  }

  @Override
  public GoodsDiscountViewModel get() {
    // The provider is queried on every get; whether the repository is shared depends on its own
    // binding's scope.
    return newInstance(permissionRepoProvider.get());
  }

  public static GoodsDiscountViewModel_Factory create(
      Provider<PermissionRepository> permissionRepoProvider) {
    return new GoodsDiscountViewModel_Factory(permissionRepoProvider);
  }

  public static GoodsDiscountViewModel newInstance(PermissionRepository permissionRepo) {
    return new GoodsDiscountViewModel(permissionRepo);
  }
}
