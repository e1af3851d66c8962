/*
 * Supplies KeyModule's class-name string as a Dagger Factory. Both get() and the static provide()
 * delegate to KeyModule.provide() and pass the result through a non-null check.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TakeOutRefundRejectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TakeOutRefundRejectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide() returns null; otherwise it returns
    // the string unchanged.
    return Preconditions.checkNotNullFromProvides(TakeOutRefundRejectViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final TakeOutRefundRejectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TakeOutRefundRejectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
