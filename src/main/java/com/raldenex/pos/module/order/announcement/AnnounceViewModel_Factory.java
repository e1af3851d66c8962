/*
 * Supplies AnnounceViewModel objects for Dagger: get pulls an AnnounceRepository from the held
 * provider and passes it to newInstance, which calls the view model constructor, so each call
 * yields a new view model.
 */
package com.raldenex.pos.module.order.announcement;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnounceViewModel_Factory implements Factory<AnnounceViewModel> {
  private final Provider<AnnounceRepository> repoProvider;

  public AnnounceViewModel_Factory(Provider<AnnounceRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public AnnounceViewModel get() {
    return newInstance(repoProvider.get());
  }

  /**
   * Stores the provider only; the repository is fetched lazily in get.
   */
  public static AnnounceViewModel_Factory create(Provider<AnnounceRepository> repoProvider) {
    return new AnnounceViewModel_Factory(repoProvider);
  }

  public static AnnounceViewModel newInstance(AnnounceRepository repo) {
    return new AnnounceViewModel(repo);
  }
}
