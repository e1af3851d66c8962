/*
 * Builds LoginRepository objects for Dagger from three providers: a LoginService, a BrandMapper
 * and a PermissionRepository. get resolves all three on each call and forwards them through
 * newInstance, so every call yields a new repository. create is the static entry point that wraps
 * the providers into a factory.
 */
package com.raldenex.pos.module.login;

import com.raldenex.pos.data.mapper.BrandMapper;
import com.raldenex.pos.data.repos.PermissionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<LoginService> apiProvider;

  private final Provider<BrandMapper> brandMapperProvider;

  private final Provider<PermissionRepository> permissionRepoProvider;

  public LoginRepository_Factory(Provider<LoginService> apiProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<PermissionRepository> permissionRepoProvider) {
    this.apiProvider = apiProvider;
    this.brandMapperProvider = brandMapperProvider;
    this.permissionRepoProvider = permissionRepoProvider;
  }

  @Override
  public LoginRepository get() {
    // The providers are resolved left to right: the service first, then the brand mapper, then the
    // permission repository. Any work a provider does therefore happens in that order, before the
    // constructor runs.
    return newInstance(apiProvider.get(), brandMapperProvider.get(), permissionRepoProvider.get());
  }

  public static LoginRepository_Factory create(Provider<LoginService> apiProvider,
      Provider<BrandMapper> brandMapperProvider,
      Provider<PermissionRepository> permissionRepoProvider) {
    return new LoginRepository_Factory(apiProvider, brandMapperProvider, permissionRepoProvider);
  }

  public static LoginRepository newInstance(LoginService api, BrandMapper brandMapper,
      PermissionRepository permissionRepo) {
    return new LoginRepository(api, brandMapper, permissionRepo);
  }
}
