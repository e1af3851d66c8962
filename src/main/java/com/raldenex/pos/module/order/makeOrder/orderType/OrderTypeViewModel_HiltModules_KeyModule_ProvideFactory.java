/*
 * Wraps KeyModule.provide() as a Factory of String. Both get() and the static provide() return the
 * view model's class-name key after a null check. The single shared instance comes from a lazy
 * holder.
 */
package com.raldenex.pos.module.order.makeOrder.orderType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OrderTypeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderTypeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if a @Provides method returns null; the constant string here
    // always passes.
    return Preconditions.checkNotNullFromProvides(OrderTypeViewModel_HiltModules.KeyModule.provide());
  }

  // Holder idiom: the instance is created on first create(), and thread-safely through class
  // initialization.
  private static final class InstanceHolder {
    private static final OrderTypeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderTypeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
