/*
 * Builds PasswordSettingViewModel instances for Dagger. get() pulls a SettingPasswordRepository
 * from the held provider and passes it to newInstance, which calls the constructor. create() wraps
 * a provider in a new factory.
 */
package com.raldenex.pos.module.setting.password;

import com.raldenex.pos.data.repos.setting.SettingPasswordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordSettingViewModel_Factory implements Factory<PasswordSettingViewModel> {
  private final Provider<SettingPasswordRepository> repoProvider;

  public PasswordSettingViewModel_Factory(Provider<SettingPasswordRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PasswordSettingViewModel get() {
    // The provider is asked for a repository on every call, and a new view model is constructed
    // each time.
    return newInstance(repoProvider.get());
  }

  public static PasswordSettingViewModel_Factory create(
      Provider<SettingPasswordRepository> repoProvider) {
    return new PasswordSettingViewModel_Factory(repoProvider);
  }

  /**
   * Builds the view model straight from a repository the caller already holds, with no provider.
   */
  public static PasswordSettingViewModel newInstance(SettingPasswordRepository repo) {
    return new PasswordSettingViewModel(repo);
  }
}
