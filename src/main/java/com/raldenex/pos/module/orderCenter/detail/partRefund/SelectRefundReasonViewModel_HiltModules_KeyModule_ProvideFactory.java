/*
 * Provides SelectRefundReasonViewModel's key string as a Dagger Factory. create returns a single
 * instance, which the holder class creates on first use. provide passes KeyModule.provide through
 * Dagger's null check, so get always returns the same key.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectRefundReasonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectRefundReasonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectRefundReasonViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectRefundReasonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectRefundReasonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
