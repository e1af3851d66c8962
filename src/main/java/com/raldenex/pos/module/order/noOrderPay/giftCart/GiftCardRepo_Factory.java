/*
 * Builds GiftCardRepo objects for Dagger. The instance form keeps a CheckoutApi provider and reads
 * it on each get call. The static newInstance lets a caller pass an api directly.
 */
package com.raldenex.pos.module.order.noOrderPay.giftCart;

import com.raldenex.pos.data.api.CheckoutApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftCardRepo_Factory implements Factory<GiftCardRepo> {
  private final Provider<CheckoutApi> apiProvider;

  public GiftCardRepo_Factory(Provider<CheckoutApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GiftCardRepo get() {
    // Each call constructs a new GiftCardRepo; whether the CheckoutApi is shared depends on the
    // provider passed in.
    return newInstance(apiProvider.get());
  }

  public static GiftCardRepo_Factory create(Provider<CheckoutApi> apiProvider) {
    return new GiftCardRepo_Factory(apiProvider);
  }

  public static GiftCardRepo newInstance(CheckoutApi api) {
    return new GiftCardRepo(api);
  }
}
