/*
 * Builds SecondScreenSettingViewModel for Dagger. The factory holds a Provider of
 * SecondScreenConfigRepository. On each get, it takes a repository from that provider and passes
 * it to newInstance, which calls the constructor. The static newInstance lets callers supply a
 * repository directly.
 */
package com.raldenex.pos.module.setting.secondScreen;

import com.raldenex.pos.data.repos.SecondScreenConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SecondScreenSettingViewModel_Factory implements Factory<SecondScreenSettingViewModel> {
  // Read once per get call. Whether the repository is fresh or shared depends on how its binding
  // is scoped elsewhere.
  private final Provider<SecondScreenConfigRepository> secondScreenConfigRepoProvider;

  public SecondScreenSettingViewModel_Factory(
      Provider<SecondScreenConfigRepository> secondScreenConfigRepoProvider) {
    this.secondScreenConfigRepoProvider = secondScreenConfigRepoProvider;
  }

  @Override
  public SecondScreenSettingViewModel get() {
    return newInstance(secondScreenConfigRepoProvider.get());
  }

  // Unlike the no-argument factories, this one is not a singleton, because each instance is tied
  // to the provider it was given.
  public static SecondScreenSettingViewModel_Factory create(
      Provider<SecondScreenConfigRepository> secondScreenConfigRepoProvider) {
    return new SecondScreenSettingViewModel_Factory(secondScreenConfigRepoProvider);
  }

  public static SecondScreenSettingViewModel newInstance(
      SecondScreenConfigRepository secondScreenConfigRepo) {
    return new SecondScreenSettingViewModel(secondScreenConfigRepo);
  }
}
