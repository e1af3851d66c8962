/*
 * NoOrderDiscountsRepository takes no constructor arguments, so this factory keeps no providers,
 * and create returns one shared instance from a nested holder class.
 */
package com.raldenex.pos.module.order.noOrderPay.coupons;

import dagger.internal.Factory;

public final class NoOrderDiscountsRepository_Factory implements Factory<NoOrderDiscountsRepository> {
  @Override
  public NoOrderDiscountsRepository get() {
    // Only the factory is shared; each get still builds a new repository through newInstance.
    return newInstance();
  }

  public static NoOrderDiscountsRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoOrderDiscountsRepository newInstance() {
    return new NoOrderDiscountsRepository();
  }

  private static final class InstanceHolder {
    private static final NoOrderDiscountsRepository_Factory INSTANCE = new NoOrderDiscountsRepository_Factory();
  }
}
