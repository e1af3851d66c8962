/*
 * Creates WebSocketManager instances through the no-argument constructor, with a new manager on
 * every get(); the factory holds no state.
 */
package com.raldenex.baselib.network;

import dagger.internal.Factory;

public final class WebSocketManager_Factory implements Factory<WebSocketManager> {
  @Override
  public WebSocketManager get() {
    return newInstance();
  }

  public static WebSocketManager_Factory create() {
    // One shared factory is returned, created lazily by the holder-class idiom on first access.
    return InstanceHolder.INSTANCE;
  }

  public static WebSocketManager newInstance() {
    return new WebSocketManager();
  }

  private static final class InstanceHolder {
    private static final WebSocketManager_Factory INSTANCE = new WebSocketManager_Factory();
  }
}
