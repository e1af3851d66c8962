/*
 * Builds ShopListRepository objects for Dagger from a LoginService provider and a ShopMapper
 * provider. create wraps the two providers, and newInstance takes ready-made dependencies and
 * calls the constructor directly.
 */
package com.raldenex.pos.module.login;

import com.raldenex.pos.data.mapper.ShopMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopListRepository_Factory implements Factory<ShopListRepository> {
  private final Provider<LoginService> apiProvider;

  private final Provider<ShopMapper> mapperProvider;

  public ShopListRepository_Factory(Provider<LoginService> apiProvider,
      Provider<ShopMapper> mapperProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ShopListRepository get() {
    // Each call resolves the service, then the mapper, and returns a new repository, so no
    // instance is reused by this factory.
    return newInstance(apiProvider.get(), mapperProvider.get());
  }

  public static ShopListRepository_Factory create(Provider<LoginService> apiProvider,
      Provider<ShopMapper> mapperProvider) {
    return new ShopListRepository_Factory(apiProvider, mapperProvider);
  }

  public static ShopListRepository newInstance(LoginService api, ShopMapper mapper) {
    return new ShopListRepository(api, mapper);
  }
}
