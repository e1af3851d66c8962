/*
 * Exposes KeyModule.provide as a Dagger factory for the PackageSpuViewModel key string. create
 * returns one shared, stateless instance held in a nested class.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageSpuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PackageSpuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result; the module returns a constant, so it
    // passes.
    return Preconditions.checkNotNullFromProvides(PackageSpuViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating INSTANCE until create is first called.
   */
  private static final class InstanceHolder {
    private static final PackageSpuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PackageSpuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
