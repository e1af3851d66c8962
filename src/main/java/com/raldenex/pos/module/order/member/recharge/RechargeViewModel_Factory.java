/*
 * Builds RechargeViewModel instances for Dagger from two providers, one for a
 * MemberRechargeRepository and one for a SavedStateHandle. The static create stores the providers.
 * Each get() call then asks both providers for values and passes them to newInstance, which calls
 * the constructor.
 */
package com.raldenex.pos.module.order.member.recharge;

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
public final class RechargeViewModel_Factory implements Factory<RechargeViewModel> {
  // Asked again on every get(), so the provider's owner controls whether the repository is reused.
  private final Provider<MemberRechargeRepository> repoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public RechargeViewModel_Factory(Provider<MemberRechargeRepository> repoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repoProvider = repoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public RechargeViewModel get() {
    // The repository comes first and the handle second, matching the constructor's parameters.
    return newInstance(repoProvider.get(), savedStateHandleProvider.get());
  }

  public static RechargeViewModel_Factory create(Provider<MemberRechargeRepository> repoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new RechargeViewModel_Factory(repoProvider, savedStateHandleProvider);
  }

  // Calls the constructor directly, for callers that already hold both values.
  public static RechargeViewModel newInstance(MemberRechargeRepository repo,
      SavedStateHandle savedStateHandle) {
    return new RechargeViewModel(repo, savedStateHandle);
  }
}
