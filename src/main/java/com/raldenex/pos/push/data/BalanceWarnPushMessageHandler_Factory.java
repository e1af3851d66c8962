/*
 * Supplies BalanceWarnPushMessageHandler objects that need no injected dependencies: create()
 * hands out one shared factory kept in a holder class, while get() builds a new handler on every
 * call.
 */
package com.raldenex.pos.push.data;

import dagger.internal.Factory;

public final class BalanceWarnPushMessageHandler_Factory implements Factory<BalanceWarnPushMessageHandler> {
  @Override
  public BalanceWarnPushMessageHandler get() {
    return newInstance();
  }

  public static BalanceWarnPushMessageHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BalanceWarnPushMessageHandler newInstance() {
    return new BalanceWarnPushMessageHandler();
  }

  private static final class InstanceHolder {
    private static final BalanceWarnPushMessageHandler_Factory INSTANCE = new BalanceWarnPushMessageHandler_Factory();
  }
}
