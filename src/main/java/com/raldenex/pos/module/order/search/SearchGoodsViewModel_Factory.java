/*
 * Dagger Factory that builds SearchGoodsViewModel with no arguments, sharing one factory instance
 * held in a lazily loaded holder class.
 */
package com.raldenex.pos.module.order.search;

import dagger.internal.Factory;

public final class SearchGoodsViewModel_Factory implements Factory<SearchGoodsViewModel> {
  @Override
  public SearchGoodsViewModel get() {
    // Each call constructs a fresh view model; nothing is cached here.
    return newInstance();
  }

  public static SearchGoodsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchGoodsViewModel newInstance() {
    return new SearchGoodsViewModel();
  }

  private static final class InstanceHolder {
    private static final SearchGoodsViewModel_Factory INSTANCE = new SearchGoodsViewModel_Factory();
  }
}
