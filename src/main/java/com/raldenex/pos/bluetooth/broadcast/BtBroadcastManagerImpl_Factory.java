/*
 * Supplies BtBroadcastManagerImpl objects, which need no dependencies; create() returns one shared
 * factory, and each get() builds a new manager.
 */
package com.raldenex.pos.bluetooth.broadcast;

import dagger.internal.Factory;

public final class BtBroadcastManagerImpl_Factory implements Factory<BtBroadcastManagerImpl> {
  @Override
  public BtBroadcastManagerImpl get() {
    return newInstance();
  }

  public static BtBroadcastManagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BtBroadcastManagerImpl newInstance() {
    return new BtBroadcastManagerImpl();
  }

  private static final class InstanceHolder {
    /**
     * Holder idiom: the factory is built lazily and thread-safely when create() first reads this
     * field.
     */
    private static final BtBroadcastManagerImpl_Factory INSTANCE = new BtBroadcastManagerImpl_Factory();
  }
}
