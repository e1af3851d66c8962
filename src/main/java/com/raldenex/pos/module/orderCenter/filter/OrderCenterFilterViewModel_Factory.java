/*
 * Builds OrderCenterFilterViewModel for Dagger. The two providers are stored once in the
 * constructor. Each get() call then asks both providers for a value and passes the pair to
 * newInstance, which calls the view model constructor.
 */
package com.raldenex.pos.module.orderCenter.filter;

import com.raldenex.pos.data.repos.orderCenter.OrderCenterRepository;
import com.raldenex.pos.data.repos.orderCenter.PickupSiteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderCenterFilterViewModel_Factory implements Factory<OrderCenterFilterViewModel> {
  private final Provider<OrderCenterRepository> repoProvider;

  private final Provider<PickupSiteRepository> pickupSiteRepoProvider;

  public OrderCenterFilterViewModel_Factory(Provider<OrderCenterRepository> repoProvider,
      Provider<PickupSiteRepository> pickupSiteRepoProvider) {
    this.repoProvider = repoProvider;
    this.pickupSiteRepoProvider = pickupSiteRepoProvider;
  }

  @Override
  public OrderCenterFilterViewModel get() {
    // The order repository is fetched before the pickup site repository, matching the
    // constructor's parameter order. Whether get() returns new or shared objects depends on how
    // the providers are scoped.
    return newInstance(repoProvider.get(), pickupSiteRepoProvider.get());
  }

  public static OrderCenterFilterViewModel_Factory create(
      Provider<OrderCenterRepository> repoProvider, Provider<PickupSiteRepository> pickupSiteRepoProvider) {
    return new OrderCenterFilterViewModel_Factory(repoProvider, pickupSiteRepoProvider);
  }

  /**
   * Static path that skips providers entirely, for callers that already hold both repositories.
   */
  public static OrderCenterFilterViewModel newInstance(OrderCenterRepository repo,
      PickupSiteRepository pickupSiteRepo) {
    return new OrderCenterFilterViewModel(repo, pickupSiteRepo);
  }
}
