/*
 * Dagger factory for UseDaiJinGroupBuyUseCase that holds a DiscountsRepository provider and, on
 * every get(), fetches a repository and builds a new use case with it via newInstance().
 */
package com.raldenex.pos.data.usecase.groupBuy;

import com.raldenex.pos.data.repos.DiscountsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseDaiJinGroupBuyUseCase_Factory implements Factory<UseDaiJinGroupBuyUseCase> {
  private final Provider<DiscountsRepository> discountsRepoProvider;

  public UseDaiJinGroupBuyUseCase_Factory(Provider<DiscountsRepository> discountsRepoProvider) {
    this.discountsRepoProvider = discountsRepoProvider;
  }

  @Override
  public UseDaiJinGroupBuyUseCase get() {
    return newInstance(discountsRepoProvider.get());
  }

  public static UseDaiJinGroupBuyUseCase_Factory create(
      Provider<DiscountsRepository> discountsRepoProvider) {
    return new UseDaiJinGroupBuyUseCase_Factory(discountsRepoProvider);
  }

  /**
   * Builds the use case straight from a repository already in hand, with no provider involved.
   */
  public static UseDaiJinGroupBuyUseCase newInstance(DiscountsRepository discountsRepo) {
    return new UseDaiJinGroupBuyUseCase(discountsRepo);
  }
}
