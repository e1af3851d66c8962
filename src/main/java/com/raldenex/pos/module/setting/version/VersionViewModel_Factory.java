/*
 * Builds VersionViewModel for Dagger. Each get asks the stored provider for an AppRepository and
 * passes it to newInstance, which calls the constructor. create wraps a given provider in a new
 * factory.
 */
package com.raldenex.pos.module.setting.version;

import com.raldenex.pos.data.repos.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VersionViewModel_Factory implements Factory<VersionViewModel> {
  // Read once per get, so whether ViewModels share an AppRepository depends on that binding's
  // scope.
  private final Provider<AppRepository> repoProvider;

  public VersionViewModel_Factory(Provider<AppRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public VersionViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static VersionViewModel_Factory create(Provider<AppRepository> repoProvider) {
    return new VersionViewModel_Factory(repoProvider);
  }

  public static VersionViewModel newInstance(AppRepository repo) {
    return new VersionViewModel(repo);
  }
}
