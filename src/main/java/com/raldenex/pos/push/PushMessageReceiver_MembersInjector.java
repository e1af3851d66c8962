/*
 * Sets the handler field of a PushMessageReceiver from a Provider of PushMessageHandler.
 * injectMembers fetches one handler per call and passes it to the static injectHandler. That
 * setter writes the field directly, with no null check, so the field must be reachable from this
 * package.
 */
package com.raldenex.pos.push;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushMessageReceiver_MembersInjector implements MembersInjector<PushMessageReceiver> {
  private final Provider<PushMessageHandler> handlerProvider;

  public PushMessageReceiver_MembersInjector(Provider<PushMessageHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  public static MembersInjector<PushMessageReceiver> create(
      Provider<PushMessageHandler> handlerProvider) {
    return new PushMessageReceiver_MembersInjector(handlerProvider);
  }

  @Override
  public void injectMembers(PushMessageReceiver instance) {
    injectHandler(instance, handlerProvider.get());
  }

  public static void injectHandler(PushMessageReceiver instance, PushMessageHandler handler) {
    instance.handler = handler;
  }
}
