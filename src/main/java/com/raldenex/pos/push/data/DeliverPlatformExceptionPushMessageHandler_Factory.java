/*
 * Creates DeliverPlatformExceptionPushMessageHandler objects without dependencies; get() simply
 * delegates to newInstance().
 */
package com.raldenex.pos.push.data;

import dagger.internal.Factory;

public final class DeliverPlatformExceptionPushMessageHandler_Factory implements Factory<DeliverPlatformExceptionPushMessageHandler> {
  @Override
  public DeliverPlatformExceptionPushMessageHandler get() {
    return newInstance();
  }

  public static DeliverPlatformExceptionPushMessageHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeliverPlatformExceptionPushMessageHandler newInstance() {
    return new DeliverPlatformExceptionPushMessageHandler();
  }

  /**
   * The holder is only initialized when create() first reads INSTANCE, so the shared factory is
   * built lazily and just once.
   */
  private static final class InstanceHolder {
    private static final DeliverPlatformExceptionPushMessageHandler_Factory INSTANCE = new DeliverPlatformExceptionPushMessageHandler_Factory();
  }
}
