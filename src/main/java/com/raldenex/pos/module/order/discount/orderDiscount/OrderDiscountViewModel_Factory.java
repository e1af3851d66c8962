/*
 * Builds OrderDiscountViewModel instances for Dagger from a single PermissionRepository provider.
 * Each call to get resolves the provider once and passes the repository through newInstance to the
 * view model constructor.
 */
package com.raldenex.pos.module.order.discount.orderDiscount;

import com.raldenex.pos.data.repos.PermissionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderDiscountViewModel_Factory implements Factory<OrderDiscountViewModel> {
  private final Provider<PermissionRepository> permissionRepoProvider;

  public OrderDiscountViewModel_Factory(Provider<PermissionRepository> permissionRepoProvider) {
    this.permissionRepoProvider = permissionRepoProvider;
  }

  @Override
  public OrderDiscountViewModel get() {
    return newInstance(permissionRepoProvider.get());
  }

  // Only wraps the provider; no repository is resolved until get runs. Each call returns a new
  // factory instance.
  public static OrderDiscountViewModel_Factory create(
      Provider<PermissionRepository> permissionRepoProvider) {
    return new OrderDiscountViewModel_Factory(permissionRepoProvider);
  }

  // Performs no null check on the repository and creates a new view model on every call.
  public static OrderDiscountViewModel newInstance(PermissionRepository permissionRepo) {
    return new OrderDiscountViewModel(permissionRepo);
  }
}
