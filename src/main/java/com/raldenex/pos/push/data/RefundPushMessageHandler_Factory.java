/*
 * Turns a MediaPlayerHelper provider into RefundPushMessageHandler objects. get() constructs the
 * handler with no arguments and then injects musicHelper through the members injector. The
 * provider is consulted on every call.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefundPushMessageHandler_Factory
    implements Factory<RefundPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public RefundPushMessageHandler_Factory(Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  @Override
  public RefundPushMessageHandler get() {
    RefundPushMessageHandler instance = newInstance();
    // This field injection has to follow newInstance(), since the handler's constructor takes no
    // helper.
    RefundPushMessageHandler_MembersInjector.injectMusicHelper(instance, musicHelperProvider.get());
    return instance;
  }

  public static RefundPushMessageHandler_Factory create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new RefundPushMessageHandler_Factory(musicHelperProvider);
  }

  public static RefundPushMessageHandler newInstance() {
    return new RefundPushMessageHandler();
  }
}
