/*
 * Dagger Factory for the ShopActivityViewModel in the activity subpackage, a class distinct from
 * the same-named one in shopActivity; it needs only a ShopActivityRepository provider, which get
 * resolves anew on each call before newInstance passes the result to the constructor.
 */
package com.raldenex.pos.module.order.shopActivity.activity;

import com.raldenex.pos.data.repos.ShopActivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopActivityViewModel_Factory implements Factory<ShopActivityViewModel> {
  private final Provider<ShopActivityRepository> repoProvider;

  public ShopActivityViewModel_Factory(Provider<ShopActivityRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ShopActivityViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static ShopActivityViewModel_Factory create(
      Provider<ShopActivityRepository> repoProvider) {
    return new ShopActivityViewModel_Factory(repoProvider);
  }

  public static ShopActivityViewModel newInstance(ShopActivityRepository repo) {
    return new ShopActivityViewModel(repo);
  }
}
