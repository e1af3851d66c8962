/*
 * Provides ReserveOrderPushMessageHandler objects to Dagger. A handler is first constructed with
 * no arguments, then its musicHelper field is filled from the held provider via the members
 * injector's static method. Both steps repeat on each get(), with a new provider lookup each time.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReserveOrderPushMessageHandler_Factory
    implements Factory<ReserveOrderPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public ReserveOrderPushMessageHandler_Factory(Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  @Override
  public ReserveOrderPushMessageHandler get() {
    ReserveOrderPushMessageHandler instance = newInstance();
    // Without this call the returned handler would have no helper from this factory.
    ReserveOrderPushMessageHandler_MembersInjector.injectMusicHelper(instance, musicHelperProvider.get());
    return instance;
  }

  public static ReserveOrderPushMessageHandler_Factory create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new ReserveOrderPushMessageHandler_Factory(musicHelperProvider);
  }

  public static ReserveOrderPushMessageHandler newInstance() {
    return new ReserveOrderPushMessageHandler();
  }
}
