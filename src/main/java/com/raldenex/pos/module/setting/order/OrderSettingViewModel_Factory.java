/*
 * Builds OrderSettingViewModel instances from quick-entry and goods show type repository
 * providers. get() reads each provider once per call, quick-entry first, and passes both values to
 * newInstance, which calls the constructor. create returns a new factory around the providers, and
 * newInstance accepts repositories already in hand for direct use.
 */
package com.raldenex.pos.module.setting.order;

import com.raldenex.pos.data.repos.setting.GoodsShowTypeRepository;
import com.raldenex.pos.data.repos.setting.QuickEntryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderSettingViewModel_Factory implements Factory<OrderSettingViewModel> {
  /**
   * Holding providers rather than repositories defers resolution to each get() call.
   */
  private final Provider<QuickEntryRepository> quickEntryRepoProvider;

  private final Provider<GoodsShowTypeRepository> goodsShowTypeRepoProvider;

  public OrderSettingViewModel_Factory(Provider<QuickEntryRepository> quickEntryRepoProvider,
      Provider<GoodsShowTypeRepository> goodsShowTypeRepoProvider) {
    this.quickEntryRepoProvider = quickEntryRepoProvider;
    this.goodsShowTypeRepoProvider = goodsShowTypeRepoProvider;
  }

  @Override
  public OrderSettingViewModel get() {
    return newInstance(quickEntryRepoProvider.get(), goodsShowTypeRepoProvider.get());
  }

  public static OrderSettingViewModel_Factory create(
      Provider<QuickEntryRepository> quickEntryRepoProvider,
      Provider<GoodsShowTypeRepository> goodsShowTypeRepoProvider) {
    return new OrderSettingViewModel_Factory(quickEntryRepoProvider, goodsShowTypeRepoProvider);
  }

  public static OrderSettingViewModel newInstance(QuickEntryRepository quickEntryRepo,
      GoodsShowTypeRepository goodsShowTypeRepo) {
    return new OrderSettingViewModel(quickEntryRepo, goodsShowTypeRepo);
  }
}
