/*
 * Supplies NoDeliveryTimeoutPushMessageHandler objects to Dagger. get() first builds a handler
 * with its no-argument constructor and then writes a MediaPlayerHelper from the held provider into
 * the handler's musicHelper field. Construction and field injection happen in that order on every
 * call.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoDeliveryTimeoutPushMessageHandler_Factory
    implements Factory<NoDeliveryTimeoutPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public NoDeliveryTimeoutPushMessageHandler_Factory(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  @Override
  public NoDeliveryTimeoutPushMessageHandler get() {
    NoDeliveryTimeoutPushMessageHandler instance = newInstance();
    // The provider is asked again on each get(), so whether handlers share one helper depends on
    // how that provider is scoped.
    NoDeliveryTimeoutPushMessageHandler_MembersInjector.injectMusicHelper(instance, musicHelperProvider.get());
    return instance;
  }

  public static NoDeliveryTimeoutPushMessageHandler_Factory create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new NoDeliveryTimeoutPushMessageHandler_Factory(musicHelperProvider);
  }

  public static NoDeliveryTimeoutPushMessageHandler newInstance() {
    return new NoDeliveryTimeoutPushMessageHandler();
  }
}
