/*
 * Declares the single call that supplies a PushMessageReceiver with its injected members.
 */
package com.raldenex.pos.push;

public interface PushMessageReceiver_GeneratedInjector {
  void injectPushMessageReceiver(PushMessageReceiver pushMessageReceiver);
}
