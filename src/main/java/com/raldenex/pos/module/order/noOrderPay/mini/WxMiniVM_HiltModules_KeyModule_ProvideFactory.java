/*
 * Exposes KeyModule.provide as a Dagger factory for the WxMiniVM key string. One stateless
 * instance is reused through a holder class.
 */
package com.raldenex.pos.module.order.noOrderPay.mini;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WxMiniVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WxMiniVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null, which cannot happen for this constant.
    return Preconditions.checkNotNullFromProvides(WxMiniVM_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created lazily, on the first call to create.
   */
  private static final class InstanceHolder {
    private static final WxMiniVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new WxMiniVM_HiltModules_KeyModule_ProvideFactory();
  }
}
