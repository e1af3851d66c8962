/*
 * Supplies RemarkViewModel's key string from KeyModule through Dagger's Factory interface, using
 * one shared stateless instance.
 */
package com.raldenex.pos.module.order.remark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemarkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RemarkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on the first call, so the single instance is created lazily without
    // explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method returns null, so null never reaches the
    // string set.
    return Preconditions.checkNotNullFromProvides(RemarkViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RemarkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemarkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
