/*
 * Exposes KeyModule's CartCountViewModel key string to Dagger as a Factory of String, through one
 * shared factory instance.
 */
package com.raldenex.pos.module.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CartCountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CartCountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null. KeyModule.provide()
    // returns a string literal, so this check passes and returns the same key on every call.
    return Preconditions.checkNotNullFromProvides(CartCountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CartCountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CartCountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
