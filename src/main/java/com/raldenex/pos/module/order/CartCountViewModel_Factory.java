/*
 * Builds CartCountViewModel objects for Dagger. The view model takes no dependencies, so one
 * shared factory with no state serves every caller, and each get() returns a new view model.
 */
package com.raldenex.pos.module.order;

import dagger.internal.Factory;

public final class CartCountViewModel_Factory implements Factory<CartCountViewModel> {
  @Override
  public CartCountViewModel get() {
    return newInstance();
  }

  /**
   * Returns the single instance from InstanceHolder instead of allocating a factory per call. The
   * JVM initializes that holder class once, on first use.
   */
  public static CartCountViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartCountViewModel newInstance() {
    return new CartCountViewModel();
  }

  private static final class InstanceHolder {
    private static final CartCountViewModel_Factory INSTANCE = new CartCountViewModel_Factory();
  }
}
