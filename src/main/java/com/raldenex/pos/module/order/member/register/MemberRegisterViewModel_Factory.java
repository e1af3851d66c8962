/*
 * Dagger factory that builds a MemberRegisterViewModel from a MemberRepository and a
 * SavedStateHandle, each obtained from its own Provider.
 */
package com.raldenex.pos.module.order.member.register;

import androidx.lifecycle.SavedStateHandle;

import com.raldenex.pos.data.repos.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberRegisterViewModel_Factory implements Factory<MemberRegisterViewModel> {
  private final Provider<MemberRepository> repoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MemberRegisterViewModel_Factory(Provider<MemberRepository> repoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repoProvider = repoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MemberRegisterViewModel get() {
    // Each call queries both providers again, so every get returns a new view model built from
    // whatever instances the providers hand out.
    return newInstance(repoProvider.get(), savedStateHandleProvider.get());
  }

  public static MemberRegisterViewModel_Factory create(Provider<MemberRepository> repoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MemberRegisterViewModel_Factory(repoProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies; it bypasses the
   * providers entirely.
   */
  public static MemberRegisterViewModel newInstance(MemberRepository repo,
      SavedStateHandle savedStateHandle) {
    return new MemberRegisterViewModel(repo, savedStateHandle);
  }
}
