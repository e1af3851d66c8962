/*
 * Declares the hook that injects dependencies into a WebSocketService instance.
 */
package com.raldenex.baselib.service;

public interface WebSocketService_GeneratedInjector {
  void injectWebSocketService(WebSocketService webSocketService);
}
