/*
 * Exposes KeyModule.provide as a Dagger factory for the GiftCardVM key string, sharing one
 * stateless instance through a holder class.
 */
package com.raldenex.pos.module.order.noOrderPay.giftCart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GiftCardVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GiftCardVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null; here it returns a
    // constant string.
    return Preconditions.checkNotNullFromProvides(GiftCardVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE only when create first touches this holder.
   */
  private static final class InstanceHolder {
    private static final GiftCardVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftCardVM_HiltModules_KeyModule_ProvideFactory();
  }
}
