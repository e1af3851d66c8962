/*
 * Supplies DashBoardViewModel objects by taking a DashBoardRepository and a PermissionRepository
 * from their providers and passing both to the constructor. create wraps the two providers in a
 * factory. newInstance skips the provider lookup for callers that already hold both dependencies.
 */
package com.raldenex.pos.module.dashBoard;

import com.raldenex.pos.data.repos.PermissionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashBoardViewModel_Factory implements Factory<DashBoardViewModel> {
  private final Provider<DashBoardRepository> repoProvider;

  private final Provider<PermissionRepository> permissionRepoProvider;

  public DashBoardViewModel_Factory(Provider<DashBoardRepository> repoProvider,
      Provider<PermissionRepository> permissionRepoProvider) {
    this.repoProvider = repoProvider;
    this.permissionRepoProvider = permissionRepoProvider;
  }

  @Override
  public DashBoardViewModel get() {
    // Each call asks both providers, in constructor argument order, and returns a new view model.
    return newInstance(repoProvider.get(), permissionRepoProvider.get());
  }

  public static DashBoardViewModel_Factory create(Provider<DashBoardRepository> repoProvider,
      Provider<PermissionRepository> permissionRepoProvider) {
    return new DashBoardViewModel_Factory(repoProvider, permissionRepoProvider);
  }

  public static DashBoardViewModel newInstance(DashBoardRepository repo,
      PermissionRepository permissionRepo) {
    return new DashBoardViewModel(repo, permissionRepo);
  }
}
