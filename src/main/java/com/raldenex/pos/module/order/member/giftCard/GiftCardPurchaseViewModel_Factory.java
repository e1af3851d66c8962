/*
 * Builds GiftCardPurchaseViewModel instances for Dagger from two providers, one for a
 * MemberRechargeRepository and one for a SavedStateHandle. The static create wraps the providers
 * once. Each get() call then asks both providers for fresh values and passes them to newInstance,
 * which calls the constructor.
 */
package com.raldenex.pos.module.order.member.giftCard;

import androidx.lifecycle.SavedStateHandle;

import com.raldenex.pos.data.repos.MemberRechargeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GiftCardPurchaseViewModel_Factory implements Factory<GiftCardPurchaseViewModel> {
  // Asked again on every get(), so whoever supplies this provider decides whether the repository
  // is shared or new.
  private final Provider<MemberRechargeRepository> repoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public GiftCardPurchaseViewModel_Factory(Provider<MemberRechargeRepository> repoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repoProvider = repoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public GiftCardPurchaseViewModel get() {
    // The repository is fetched before the handle, matching the constructor's parameter order.
    return newInstance(repoProvider.get(), savedStateHandleProvider.get());
  }

  public static GiftCardPurchaseViewModel_Factory create(
      Provider<MemberRechargeRepository> repoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new GiftCardPurchaseViewModel_Factory(repoProvider, savedStateHandleProvider);
  }

  // Skips the providers, so callers that already hold both instances can build the view model
  // directly.
  public static GiftCardPurchaseViewModel newInstance(MemberRechargeRepository repo,
      SavedStateHandle savedStateHandle) {
    return new GiftCardPurchaseViewModel(repo, savedStateHandle);
  }
}
