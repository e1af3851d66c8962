/*
 * Provides OrderDetailPrintViewModel's key string as a Dagger Factory. create returns one shared
 * instance from a holder class that the JVM initialises on first use. get delegates to provide,
 * which returns KeyModule.provide after Dagger's null check.
 */
package com.raldenex.pos.module.orderCenter.detail.print;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailPrintViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderDetailPrintViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrderDetailPrintViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrderDetailPrintViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderDetailPrintViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
