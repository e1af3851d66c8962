/*
 * Supplies MakeOrderRouteTrigger objects through a stateless factory. create() returns one shared
 * factory, while every get() calls the no-argument constructor.
 */
package com.raldenex.pos.module.order.makeOrder.route;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MakeOrderRouteTrigger_Factory implements Factory<MakeOrderRouteTrigger> {
  @Override
  public MakeOrderRouteTrigger get() {
    // Nothing is cached, so each call yields a separate trigger.
    return newInstance();
  }

  public static MakeOrderRouteTrigger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MakeOrderRouteTrigger newInstance() {
    return new MakeOrderRouteTrigger();
  }

  // Lazy, lock-free singleton through JVM class initialization.
  private static final class InstanceHolder {
    private static final MakeOrderRouteTrigger_Factory INSTANCE = new MakeOrderRouteTrigger_Factory();
  }
}
