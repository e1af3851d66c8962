/*
 * Exposes KeyModule.provide as a Dagger Factory of String, sharing one stateless instance through
 * a lazily loaded holder class.
 */
package com.raldenex.pos.module.order.announcement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnnounceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AnnounceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initialises InstanceHolder on first access, giving a single shared instance without
    // explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(AnnounceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AnnounceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnnounceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
