/*
 * Supplies AnnounceRepository objects through Dagger's Factory interface: get asks the stored
 * AnnounceApi provider for a value and passes it to newInstance, which calls the constructor, so
 * each get builds a new repository.
 */
package com.raldenex.pos.module.order.announcement;

import com.raldenex.pos.data.api.AnnounceApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnnounceRepository_Factory implements Factory<AnnounceRepository> {
  private final Provider<AnnounceApi> apiProvider;

  public AnnounceRepository_Factory(Provider<AnnounceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AnnounceRepository get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Only wraps the provider; no AnnounceApi is resolved until get runs.
   */
  public static AnnounceRepository_Factory create(Provider<AnnounceApi> apiProvider) {
    return new AnnounceRepository_Factory(apiProvider);
  }

  public static AnnounceRepository newInstance(AnnounceApi api) {
    return new AnnounceRepository(api);
  }
}
