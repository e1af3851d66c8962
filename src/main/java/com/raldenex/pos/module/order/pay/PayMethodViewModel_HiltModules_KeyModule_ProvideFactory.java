/*
 * Provides the PayMethodViewModel key string through a stateless factory. Its single instance
 * lives in a lazily loaded holder class.
 */
package com.raldenex.pos.module.order.pay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayMethodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PayMethodViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with NullPointerException if KeyModule.provide returns null, so the key set never
    // receives a null.
    return Preconditions.checkNotNullFromProvides(PayMethodViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PayMethodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PayMethodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
