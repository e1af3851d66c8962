/*
 * Serves the SpuViewModel key string through one shared, stateless factory instance. The holder
 * class creates that instance lazily on the first create().
 */
package com.raldenex.pos.module.order.orderDetail.spu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SpuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null from KeyModule.provide with a NullPointerException before it can reach the
    // key set.
    return Preconditions.checkNotNullFromProvides(SpuViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SpuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
