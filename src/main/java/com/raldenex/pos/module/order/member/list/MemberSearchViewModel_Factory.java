/*
 * Builds MemberSearchViewModel instances for Dagger. On each get() call it fetches a
 * MemberRepository from the held provider and passes it to the constructor through newInstance.
 */
package com.raldenex.pos.module.order.member.list;

import com.raldenex.pos.data.repos.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MemberSearchViewModel_Factory implements Factory<MemberSearchViewModel> {
  // Asked again on every get(), so the provider's owner controls reuse of the repository.
  private final Provider<MemberRepository> repoProvider;

  public MemberSearchViewModel_Factory(Provider<MemberRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public MemberSearchViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static MemberSearchViewModel_Factory create(Provider<MemberRepository> repoProvider) {
    return new MemberSearchViewModel_Factory(repoProvider);
  }

  // Calls the constructor directly without a provider lookup, for callers that already have a
  // repository.
  public static MemberSearchViewModel newInstance(MemberRepository repo) {
    return new MemberSearchViewModel(repo);
  }
}
