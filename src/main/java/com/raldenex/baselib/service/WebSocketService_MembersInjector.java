/*
 * Fills the wsManager and wsMessageHandler fields of a WebSocketService. injectMembers takes one
 * value from each provider and assigns it through the static setters. Those setters write the
 * fields directly, so the fields must be visible within this package.
 */
package com.raldenex.baselib.service;

import com.raldenex.baselib.network.WebSocketManager;
import com.raldenex.baselib.network.WebsocketMessageHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebSocketService_MembersInjector implements MembersInjector<WebSocketService> {
  private final Provider<WebSocketManager> wsManagerProvider;

  private final Provider<WebsocketMessageHandler> wsMessageHandlerProvider;

  public WebSocketService_MembersInjector(Provider<WebSocketManager> wsManagerProvider,
      Provider<WebsocketMessageHandler> wsMessageHandlerProvider) {
    this.wsManagerProvider = wsManagerProvider;
    this.wsMessageHandlerProvider = wsMessageHandlerProvider;
  }

  public static MembersInjector<WebSocketService> create(
      Provider<WebSocketManager> wsManagerProvider,
      Provider<WebsocketMessageHandler> wsMessageHandlerProvider) {
    return new WebSocketService_MembersInjector(wsManagerProvider, wsMessageHandlerProvider);
  }

  @Override
  public void injectMembers(WebSocketService instance) {
    // The manager is assigned before the handler. Each provider is asked once per call, so
    // injecting a second service may hand it different instances if the providers are unscoped.
    injectWsManager(instance, wsManagerProvider.get());
    injectWsMessageHandler(instance, wsMessageHandlerProvider.get());
  }

  public static void injectWsManager(WebSocketService instance, WebSocketManager wsManager) {
    instance.wsManager = wsManager;
  }

  public static void injectWsMessageHandler(WebSocketService instance,
      WebsocketMessageHandler wsMessageHandler) {
    instance.wsMessageHandler = wsMessageHandler;
  }
}
