/*
 * Creates a new KeyboardHeightObserver on every get() through the no-argument constructor.
 */
package com.raldenex.baselib.utils;

import dagger.internal.Factory;

public final class KeyboardHeightObserver_Factory implements Factory<KeyboardHeightObserver> {
  @Override
  public KeyboardHeightObserver get() {
    return newInstance();
  }

  public static KeyboardHeightObserver_Factory create() {
    // The single factory lives in a nested holder class, so it is built on first use without
    // explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static KeyboardHeightObserver newInstance() {
    return new KeyboardHeightObserver();
  }

  private static final class InstanceHolder {
    private static final KeyboardHeightObserver_Factory INSTANCE = new KeyboardHeightObserver_Factory();
  }
}
