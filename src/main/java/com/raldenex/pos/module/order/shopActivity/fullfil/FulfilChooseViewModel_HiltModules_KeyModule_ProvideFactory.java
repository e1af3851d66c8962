/*
 * Supplies the FulfilChooseViewModel key string as a Dagger Factory by delegating to
 * KeyModule.provide. One stateless instance is shared through InstanceHolder, which is first
 * loaded when create() is called. The static provide() throws if the module returns null.
 */
package com.raldenex.pos.module.order.shopActivity.fullfil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FulfilChooseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FulfilChooseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FulfilChooseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FulfilChooseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FulfilChooseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
