/*
 * Builds MemberQueryViewModel objects from a Provider of MemberRepository. create() stores the
 * provider in a new factory, and get() resolves a repository and passes it to newInstance, which
 * calls the constructor.
 */
package com.raldenex.pos.module.order.member;

import com.raldenex.pos.data.repos.MemberRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MemberQueryViewModel_Factory implements Factory<MemberQueryViewModel> {
  // The provider stays unresolved, so no repository is built until a view model is requested.
  private final Provider<MemberRepository> repoProvider;

  public MemberQueryViewModel_Factory(Provider<MemberRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public MemberQueryViewModel get() {
    // The provider is asked on each call, so whether view models share one repository depends on
    // that provider.
    return newInstance(repoProvider.get());
  }

  public static MemberQueryViewModel_Factory create(Provider<MemberRepository> repoProvider) {
    return new MemberQueryViewModel_Factory(repoProvider);
  }

  public static MemberQueryViewModel newInstance(MemberRepository repo) {
    return new MemberQueryViewModel(repo);
  }
}
