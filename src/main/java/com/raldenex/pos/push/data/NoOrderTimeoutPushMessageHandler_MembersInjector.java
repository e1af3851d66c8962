/*
 * Sets musicHelper on a NoOrderTimeoutPushMessageHandler after it has been constructed.
 * injectMembers pulls the value from the provider. The static injectMusicHelper takes the value
 * directly, which lets the factory reuse the same assignment.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoOrderTimeoutPushMessageHandler_MembersInjector
    implements MembersInjector<NoOrderTimeoutPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public NoOrderTimeoutPushMessageHandler_MembersInjector(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  public static MembersInjector<NoOrderTimeoutPushMessageHandler> create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new NoOrderTimeoutPushMessageHandler_MembersInjector(musicHelperProvider);
  }

  @Override
  public void injectMembers(NoOrderTimeoutPushMessageHandler instance) {
    // A new provider lookup happens on every injectMembers call; repeated calls overwrite the
    // field with whatever the provider returns then.
    injectMusicHelper(instance, musicHelperProvider.get());
  }

  public static void injectMusicHelper(NoOrderTimeoutPushMessageHandler instance,
      MediaPlayerHelper musicHelper) {
    instance.musicHelper = musicHelper;
  }
}
