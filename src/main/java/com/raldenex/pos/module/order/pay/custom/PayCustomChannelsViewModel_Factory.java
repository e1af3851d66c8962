/*
 * Builds PayCustomChannelsViewModel instances for Dagger from a provider of PayCustomRepository.
 * get asks the provider for a repository on every call and passes it to newInstance, which calls
 * the constructor, so each get yields a new view model. create only keeps the provider for later
 * use.
 */
package com.raldenex.pos.module.order.pay.custom;

import com.raldenex.pos.data.repos.checkout.PayCustomRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayCustomChannelsViewModel_Factory implements Factory<PayCustomChannelsViewModel> {
  private final Provider<PayCustomRepository> repoProvider;

  public PayCustomChannelsViewModel_Factory(Provider<PayCustomRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public PayCustomChannelsViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static PayCustomChannelsViewModel_Factory create(
      Provider<PayCustomRepository> repoProvider) {
    return new PayCustomChannelsViewModel_Factory(repoProvider);
  }

  public static PayCustomChannelsViewModel newInstance(PayCustomRepository repo) {
    return new PayCustomChannelsViewModel(repo);
  }
}
