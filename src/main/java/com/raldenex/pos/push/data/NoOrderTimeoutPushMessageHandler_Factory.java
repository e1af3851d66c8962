/*
 * Creates NoOrderTimeoutPushMessageHandler instances in two steps. newInstance() calls the empty
 * constructor, then get() injects musicHelper from the stored provider through the members
 * injector. A handler made with newInstance() alone has no helper set by this class.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoOrderTimeoutPushMessageHandler_Factory
    implements Factory<NoOrderTimeoutPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public NoOrderTimeoutPushMessageHandler_Factory(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  @Override
  public NoOrderTimeoutPushMessageHandler get() {
    NoOrderTimeoutPushMessageHandler instance = newInstance();
    // Injection runs after construction because the handler takes its helper through a field, not
    // a constructor argument.
    NoOrderTimeoutPushMessageHandler_MembersInjector.injectMusicHelper(instance, musicHelperProvider.get());
    return instance;
  }

  public static NoOrderTimeoutPushMessageHandler_Factory create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new NoOrderTimeoutPushMessageHandler_Factory(musicHelperProvider);
  }

  public static NoOrderTimeoutPushMessageHandler newInstance() {
    return new NoOrderTimeoutPushMessageHandler();
  }
}
