/*
 * Dagger Factory for the KeyModule string binding; one shared instance comes from a holder class,
 * and get and provide both delegate to KeyModule.provide.
 */
package com.raldenex.pos.module.order.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchGoodsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchGoodsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, because this binding is
    // not declared nullable.
    return Preconditions.checkNotNullFromProvides(SearchGoodsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SearchGoodsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchGoodsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
