/*
 * Builds StoreCheckViewModel for Dagger. Each get pulls a StoreCheckRepository from the stored
 * provider and hands it to newInstance, which calls the constructor. create wraps a given provider
 * in a new factory.
 */
package com.raldenex.pos.module.setting.storecheck;

import com.raldenex.pos.data.repos.setting.StoreCheckRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StoreCheckViewModel_Factory implements Factory<StoreCheckViewModel> {
  // Queried on every get, so the sharing of repositories across ViewModels follows that binding's
  // scope.
  private final Provider<StoreCheckRepository> repoProvider;

  public StoreCheckViewModel_Factory(Provider<StoreCheckRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public StoreCheckViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static StoreCheckViewModel_Factory create(Provider<StoreCheckRepository> repoProvider) {
    return new StoreCheckViewModel_Factory(repoProvider);
  }

  public static StoreCheckViewModel newInstance(StoreCheckRepository repo) {
    return new StoreCheckViewModel(repo);
  }
}
