/*
 * Exposes KeyModule's view model key as a Dagger Factory of String. create returns one shared
 * instance from a holder class, which the JVM initialises on first use. Both get and provide
 * return KeyModule.provide after Dagger's null check on provided values.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartRefundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PartRefundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PartRefundViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PartRefundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PartRefundViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
