/*
 * Creates OutMealBoardRepository for Dagger from a single OutMealBoardApi provider, asking that
 * provider for an api on every get() call.
 */
package com.raldenex.pos.module.prepareBoard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutMealBoardRepository_Factory implements Factory<OutMealBoardRepository> {
  private final Provider<OutMealBoardApi> apiProvider;

  public OutMealBoardRepository_Factory(Provider<OutMealBoardApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OutMealBoardRepository get() {
    return newInstance(apiProvider.get());
  }

  public static OutMealBoardRepository_Factory create(Provider<OutMealBoardApi> apiProvider) {
    return new OutMealBoardRepository_Factory(apiProvider);
  }

  /**
   * Direct constructor path for callers that already have an OutMealBoardApi, bypassing any
   * provider.
   */
  public static OutMealBoardRepository newInstance(OutMealBoardApi api) {
    return new OutMealBoardRepository(api);
  }
}
