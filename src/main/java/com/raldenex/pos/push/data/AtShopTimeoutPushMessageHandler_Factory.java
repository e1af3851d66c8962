/*
 * Builds AtShopTimeoutPushMessageHandler objects for dependency injection: get() makes a bare
 * handler with newInstance() and then passes it to the members injector's static method, which
 * sets its musicHelper field from the stored MediaPlayerHelper provider.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AtShopTimeoutPushMessageHandler_Factory implements Factory<AtShopTimeoutPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public AtShopTimeoutPushMessageHandler_Factory(Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  @Override
  public AtShopTimeoutPushMessageHandler get() {
    AtShopTimeoutPushMessageHandler instance = newInstance();
    // The provider is asked again on every get(), so whether handlers share one helper depends on
    // how that provider is scoped.
    AtShopTimeoutPushMessageHandler_MembersInjector.injectMusicHelper(instance, musicHelperProvider.get());
    return instance;
  }

  public static AtShopTimeoutPushMessageHandler_Factory create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new AtShopTimeoutPushMessageHandler_Factory(musicHelperProvider);
  }

  public static AtShopTimeoutPushMessageHandler newInstance() {
    return new AtShopTimeoutPushMessageHandler();
  }
}
