/*
 * Serves RefundVerifyPasswordViewModel's key string as a Dagger Factory of String. create returns
 * a single instance kept in a holder class, which the JVM initialises on first access. provide
 * checks the result of KeyModule.provide against null before get returns it.
 */
package com.raldenex.pos.module.orderCenter.detail.password;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RefundVerifyPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RefundVerifyPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RefundVerifyPasswordViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RefundVerifyPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RefundVerifyPasswordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
