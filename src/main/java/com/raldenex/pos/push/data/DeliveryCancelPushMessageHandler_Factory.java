/*
 * Makes DeliveryCancelPushMessageHandler objects: the constructor keeps a MediaPlayerHelper
 * provider, and each get() builds a new handler, then fetches a helper and writes it into the
 * handler's musicHelper field through the members injector.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryCancelPushMessageHandler_Factory implements Factory<DeliveryCancelPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public DeliveryCancelPushMessageHandler_Factory(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  @Override
  public DeliveryCancelPushMessageHandler get() {
    DeliveryCancelPushMessageHandler instance = newInstance();
    // The helper is set only after construction, so the handler's constructor cannot use
    // musicHelper.
    DeliveryCancelPushMessageHandler_MembersInjector.injectMusicHelper(instance, musicHelperProvider.get());
    return instance;
  }

  public static DeliveryCancelPushMessageHandler_Factory create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new DeliveryCancelPushMessageHandler_Factory(musicHelperProvider);
  }

  /**
   * newInstance skips injection and returns a handler whose musicHelper has not been set by this
   * class.
   */
  public static DeliveryCancelPushMessageHandler newInstance() {
    return new DeliveryCancelPushMessageHandler();
  }
}
