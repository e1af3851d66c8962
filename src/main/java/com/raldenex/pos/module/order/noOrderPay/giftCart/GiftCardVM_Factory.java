/*
 * Creates GiftCardVM instances from three dependencies: a GiftCardRepo, a SavedStateHandle and a
 * NoOrderPayPreOrderRepo. create and the constructor only store the three providers. get resolves
 * each provider and hands the results to newInstance, which calls the GiftCardVM constructor. The
 * argument order in newInstance must therefore match that constructor.
 */
package com.raldenex.pos.module.order.noOrderPay.giftCart;

import androidx.lifecycle.SavedStateHandle;

import com.raldenex.pos.module.order.noOrderPay.NoOrderPayPreOrderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftCardVM_Factory implements Factory<GiftCardVM> {
  private final Provider<GiftCardRepo> repoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NoOrderPayPreOrderRepo> noOrderPayPreOrderRepoProvider;

  public GiftCardVM_Factory(Provider<GiftCardRepo> repoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NoOrderPayPreOrderRepo> noOrderPayPreOrderRepoProvider) {
    this.repoProvider = repoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.noOrderPayPreOrderRepoProvider = noOrderPayPreOrderRepoProvider;
  }

  @Override
  public GiftCardVM get() {
    // Resolves all three providers on every call, in constructor order, so each get yields a fresh
    // GiftCardVM rather than a cached one.
    return newInstance(repoProvider.get(), savedStateHandleProvider.get(), noOrderPayPreOrderRepoProvider.get());
  }

  public static GiftCardVM_Factory create(Provider<GiftCardRepo> repoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NoOrderPayPreOrderRepo> noOrderPayPreOrderRepoProvider) {
    return new GiftCardVM_Factory(repoProvider, savedStateHandleProvider, noOrderPayPreOrderRepoProvider);
  }

  public static GiftCardVM newInstance(GiftCardRepo repo, SavedStateHandle savedStateHandle,
      NoOrderPayPreOrderRepo noOrderPayPreOrderRepo) {
    return new GiftCardVM(repo, savedStateHandle, noOrderPayPreOrderRepo);
  }
}
