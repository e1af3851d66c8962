/*
 * Sets the permissionRepo field on an already constructed LoginRightFragment. injectMembers takes
 * a PermissionRepository from the held provider on each call, and the static injectPermissionRepo
 * does the bare assignment, so callers can also supply a repository of their own.
 */
package com.raldenex.pos.module.login.ui;

import com.raldenex.pos.data.repos.PermissionRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRightFragment_MembersInjector implements MembersInjector<LoginRightFragment> {
  private final Provider<PermissionRepository> permissionRepoProvider;

  public LoginRightFragment_MembersInjector(
      Provider<PermissionRepository> permissionRepoProvider) {
    this.permissionRepoProvider = permissionRepoProvider;
  }

  public static MembersInjector<LoginRightFragment> create(
      Provider<PermissionRepository> permissionRepoProvider) {
    return new LoginRightFragment_MembersInjector(permissionRepoProvider);
  }

  @Override
  public void injectMembers(LoginRightFragment instance) {
    injectPermissionRepo(instance, permissionRepoProvider.get());
  }

  public static void injectPermissionRepo(LoginRightFragment instance,
      PermissionRepository permissionRepo) {
    // A plain field write with no null check, so whatever the provider returns is stored as is.
    instance.permissionRepo = permissionRepo;
  }
}
