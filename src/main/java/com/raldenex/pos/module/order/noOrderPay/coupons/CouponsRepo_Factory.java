/*
 * Builds CouponsRepo objects as a Dagger Factory. Each get call fetches a MemberApi from the
 * stored provider and passes it to newInstance, so every call constructs a new repository.
 */
package com.raldenex.pos.module.order.noOrderPay.coupons;

import com.raldenex.pos.data.api.MemberApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponsRepo_Factory implements Factory<CouponsRepo> {
  private final Provider<MemberApi> apiProvider;

  public CouponsRepo_Factory(Provider<MemberApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CouponsRepo get() {
    return newInstance(apiProvider.get());
  }

  public static CouponsRepo_Factory create(Provider<MemberApi> apiProvider) {
    return new CouponsRepo_Factory(apiProvider);
  }

  /**
   * Builds the repository directly from an API object the caller already holds.
   */
  public static CouponsRepo newInstance(MemberApi api) {
    return new CouponsRepo(api);
  }
}
