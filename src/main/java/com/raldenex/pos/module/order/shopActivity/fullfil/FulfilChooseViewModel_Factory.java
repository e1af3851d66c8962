/*
 * Builds FulfilChooseViewModel instances for Dagger from a single provider of the gift repository.
 * Each get() call takes one repository from the provider and hands it to newInstance. create()
 * wraps a provider in a new factory, while newInstance builds the view model from a repository
 * already in hand.
 */
package com.raldenex.pos.module.order.shopActivity.fullfil;

import com.raldenex.pos.data.repos.checkout.FulfillGiftRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FulfilChooseViewModel_Factory implements Factory<FulfilChooseViewModel> {
  private final Provider<FulfillGiftRepository> fulfillGiftRepoProvider;

  public FulfilChooseViewModel_Factory(Provider<FulfillGiftRepository> fulfillGiftRepoProvider) {
    this.fulfillGiftRepoProvider = fulfillGiftRepoProvider;
  }

  @Override
  public FulfilChooseViewModel get() {
    return newInstance(fulfillGiftRepoProvider.get());
  }

  public static FulfilChooseViewModel_Factory create(
      Provider<FulfillGiftRepository> fulfillGiftRepoProvider) {
    return new FulfilChooseViewModel_Factory(fulfillGiftRepoProvider);
  }

  public static FulfilChooseViewModel newInstance(FulfillGiftRepository fulfillGiftRepo) {
    return new FulfilChooseViewModel(fulfillGiftRepo);
  }
}
