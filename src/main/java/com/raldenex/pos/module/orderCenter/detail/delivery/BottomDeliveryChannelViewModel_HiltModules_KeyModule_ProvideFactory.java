/*
 * Supplies the BottomDeliveryChannelViewModel key string as a Dagger Factory by calling
 * KeyModule.provide and rejecting a null result.
 */
package com.raldenex.pos.module.orderCenter.detail.delivery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomDeliveryChannelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns a single instance created lazily by the nested holder class, so repeated calls share
   * one stateless factory.
   */
  public static BottomDeliveryChannelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Wraps the module call in a null check that throws if the provides method returns null; the
   * module returns a constant string.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BottomDeliveryChannelViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BottomDeliveryChannelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BottomDeliveryChannelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
