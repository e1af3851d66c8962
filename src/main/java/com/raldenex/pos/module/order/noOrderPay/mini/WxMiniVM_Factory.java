/*
 * Creates WxMiniVM instances from a ShopConfigRepository and a MakeOrderRepo. get resolves both
 * stored providers and passes them to newInstance, which invokes the WxMiniVM constructor in that
 * same argument order.
 */
package com.raldenex.pos.module.order.noOrderPay.mini;

import com.raldenex.pos.data.repos.ShopConfigRepository;
import com.raldenex.pos.module.order.noOrderPay.MakeOrderRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WxMiniVM_Factory implements Factory<WxMiniVM> {
  private final Provider<ShopConfigRepository> repoProvider;

  private final Provider<MakeOrderRepo> makeOrderRepoProvider;

  public WxMiniVM_Factory(Provider<ShopConfigRepository> repoProvider,
      Provider<MakeOrderRepo> makeOrderRepoProvider) {
    this.repoProvider = repoProvider;
    this.makeOrderRepoProvider = makeOrderRepoProvider;
  }

  @Override
  public WxMiniVM get() {
    // A new WxMiniVM is built on every get call; the providers decide whether the repositories
    // behind it are shared.
    return newInstance(repoProvider.get(), makeOrderRepoProvider.get());
  }

  public static WxMiniVM_Factory create(Provider<ShopConfigRepository> repoProvider,
      Provider<MakeOrderRepo> makeOrderRepoProvider) {
    return new WxMiniVM_Factory(repoProvider, makeOrderRepoProvider);
  }

  public static WxMiniVM newInstance(ShopConfigRepository repo, MakeOrderRepo makeOrderRepo) {
    return new WxMiniVM(repo, makeOrderRepo);
  }
}
