/*
 * Supplies KeyModule's class-name string as a Dagger Factory. Both get() and the static provide()
 * delegate to KeyModule.provide() and pass the result through a non-null check.
 */
package com.raldenex.pos.module.orderCenter.detail.printTag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrintLabelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PrintLabelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide() returns null; otherwise it returns
    // the same string.
    return Preconditions.checkNotNullFromProvides(PrintLabelViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final PrintLabelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrintLabelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
