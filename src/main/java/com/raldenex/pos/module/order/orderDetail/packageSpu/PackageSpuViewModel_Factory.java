/*
 * Creates PackageSpuViewModel instances that depend on a FulfillGiftRepository. create stores the
 * provider, and get resolves it and delegates to newInstance. newInstance calls the
 * PackageSpuViewModel constructor directly.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu;

import com.raldenex.pos.data.repos.checkout.FulfillGiftRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageSpuViewModel_Factory implements Factory<PackageSpuViewModel> {
  private final Provider<FulfillGiftRepository> fulfillGiftRepoProvider;

  public PackageSpuViewModel_Factory(Provider<FulfillGiftRepository> fulfillGiftRepoProvider) {
    this.fulfillGiftRepoProvider = fulfillGiftRepoProvider;
  }

  @Override
  public PackageSpuViewModel get() {
    // The provider is queried on every call, and a new PackageSpuViewModel is constructed each
    // time.
    return newInstance(fulfillGiftRepoProvider.get());
  }

  public static PackageSpuViewModel_Factory create(
      Provider<FulfillGiftRepository> fulfillGiftRepoProvider) {
    return new PackageSpuViewModel_Factory(fulfillGiftRepoProvider);
  }

  public static PackageSpuViewModel newInstance(FulfillGiftRepository fulfillGiftRepo) {
    return new PackageSpuViewModel(fulfillGiftRepo);
  }
}
