/*
 * Builds DashBoardRepository objects for Dagger. get asks the held provider for a DashBoardApi and
 * passes it through newInstance to the constructor, so each get call makes a new repository.
 */
package com.raldenex.pos.module.dashBoard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashBoardRepository_Factory implements Factory<DashBoardRepository> {
  /**
   * This provider is consulted once per get call.
   */
  private final Provider<DashBoardApi> apiProvider;

  public DashBoardRepository_Factory(Provider<DashBoardApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DashBoardRepository get() {
    return newInstance(apiProvider.get());
  }

  public static DashBoardRepository_Factory create(Provider<DashBoardApi> apiProvider) {
    return new DashBoardRepository_Factory(apiProvider);
  }

  public static DashBoardRepository newInstance(DashBoardApi api) {
    return new DashBoardRepository(api);
  }
}
