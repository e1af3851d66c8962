/*
 * Builds ReductionSettingViewModel instances from a shop config repository provider. get() reads
 * the provider once per call and passes the result to newInstance, which calls the constructor.
 * create wraps a provider in a new factory, and newInstance takes a repository already in hand,
 * bypassing the provider.
 */
package com.raldenex.pos.module.setting.order;

import com.raldenex.pos.data.repos.ShopConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReductionSettingViewModel_Factory implements Factory<ReductionSettingViewModel> {
  private final Provider<ShopConfigRepository> shopConfigRepoProvider;

  public ReductionSettingViewModel_Factory(
      Provider<ShopConfigRepository> shopConfigRepoProvider) {
    this.shopConfigRepoProvider = shopConfigRepoProvider;
  }

  @Override
  public ReductionSettingViewModel get() {
    // The provider is read on every get(), so the repository is resolved per call, not once.
    return newInstance(shopConfigRepoProvider.get());
  }

  public static ReductionSettingViewModel_Factory create(
      Provider<ShopConfigRepository> shopConfigRepoProvider) {
    return new ReductionSettingViewModel_Factory(shopConfigRepoProvider);
  }

  public static ReductionSettingViewModel newInstance(ShopConfigRepository shopConfigRepo) {
    return new ReductionSettingViewModel(shopConfigRepo);
  }
}
