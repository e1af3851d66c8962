/*
 * Exposes the WeighingSkuViewModel key string through a stateless factory. create() always returns
 * the one instance built lazily by the nested holder class.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeighingSkuViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WeighingSkuViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(WeighingSkuViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final WeighingSkuViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WeighingSkuViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
