/*
 * Supplies the BindStallViewModel key string to Dagger. get() and the static provide() both call
 * KeyModule.provide and pass the result through a non-null check. create() returns one shared
 * factory.
 */
package com.raldenex.pos.module.setting.print.addStall;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindStallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BindStallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BindStallViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the single instance until create() first reads it, and JVM
   * class initialization makes that lazy start thread-safe.
   */
  private static final class InstanceHolder {
    private static final BindStallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BindStallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
