/*
 * Dagger factory for NoOrderPayRepository. The repository takes no dependencies, so one lazily
 * created factory instance is shared by every caller.
 */
package com.raldenex.pos.module.order.noOrderPay;

import dagger.internal.Factory;

public final class NoOrderPayRepository_Factory implements Factory<NoOrderPayRepository> {
  @Override
  public NoOrderPayRepository get() {
    return newInstance();
  }

  public static NoOrderPayRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoOrderPayRepository newInstance() {
    // Every call returns a new repository, and the factory keeps no reference to it.
    return new NoOrderPayRepository();
  }

  private static final class InstanceHolder {
    private static final NoOrderPayRepository_Factory INSTANCE = new NoOrderPayRepository_Factory();
  }
}
