/*
 * Supplies ChooseBrandViewModel objects built around a LoginRepository taken from the held
 * provider. create wraps that provider, and newInstance accepts an existing repository.
 */
package com.raldenex.pos.module.login.ui;

import com.raldenex.pos.module.login.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseBrandViewModel_Factory implements Factory<ChooseBrandViewModel> {
  private final Provider<LoginRepository> repoProvider;

  public ChooseBrandViewModel_Factory(Provider<LoginRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ChooseBrandViewModel get() {
    // The repository provider is consulted on every call, and each call returns a new view model.
    return newInstance(repoProvider.get());
  }

  public static ChooseBrandViewModel_Factory create(Provider<LoginRepository> repoProvider) {
    return new ChooseBrandViewModel_Factory(repoProvider);
  }

  public static ChooseBrandViewModel newInstance(LoginRepository repo) {
    return new ChooseBrandViewModel(repo);
  }
}
