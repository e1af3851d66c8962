/*
 * Dagger factory for CheckGroupBuyCodeUseCase: it keeps a provider for DiscountsRepository and, on
 * each get(), pulls a repository from it and passes that to the use case constructor through
 * newInstance().
 */
package com.raldenex.pos.data.usecase.groupBuy;

import com.raldenex.pos.data.repos.DiscountsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckGroupBuyCodeUseCase_Factory implements Factory<CheckGroupBuyCodeUseCase> {
  private final Provider<DiscountsRepository> discountsRepoProvider;

  public CheckGroupBuyCodeUseCase_Factory(
      Provider<DiscountsRepository> discountsRepoProvider) {
    this.discountsRepoProvider = discountsRepoProvider;
  }

  @Override
  public CheckGroupBuyCodeUseCase get() {
    return newInstance(discountsRepoProvider.get());
  }

  public static CheckGroupBuyCodeUseCase_Factory create(
      Provider<DiscountsRepository> discountsRepoProvider) {
    return new CheckGroupBuyCodeUseCase_Factory(discountsRepoProvider);
  }

  /**
   * Lets callers build the use case directly from a repository they already hold, skipping the
   * provider lookup.
   */
  public static CheckGroupBuyCodeUseCase newInstance(DiscountsRepository discountsRepo) {
    return new CheckGroupBuyCodeUseCase(discountsRepo);
  }
}
