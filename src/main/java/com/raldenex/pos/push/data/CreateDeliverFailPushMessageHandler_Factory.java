/*
 * Supplies CreateDeliverFailPushMessageHandler objects that have nothing to inject: create()
 * returns a single factory kept in a holder class, and get() or newInstance() call the no-argument
 * constructor, so each call gives a new handler.
 */
package com.raldenex.pos.push.data;

import dagger.internal.Factory;

public final class CreateDeliverFailPushMessageHandler_Factory implements Factory<CreateDeliverFailPushMessageHandler> {
  @Override
  public CreateDeliverFailPushMessageHandler get() {
    return newInstance();
  }

  public static CreateDeliverFailPushMessageHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateDeliverFailPushMessageHandler newInstance() {
    return new CreateDeliverFailPushMessageHandler();
  }

  private static final class InstanceHolder {
    private static final CreateDeliverFailPushMessageHandler_Factory INSTANCE = new CreateDeliverFailPushMessageHandler_Factory();
  }
}
