/*
 * Assigns musicHelper on RefundPushMessageHandler objects created elsewhere. injectMembers fetches
 * the value from the provider passed to create or the constructor. The static injectMusicHelper
 * takes the value as an argument and is also called by the handler's factory.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefundPushMessageHandler_MembersInjector
    implements MembersInjector<RefundPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public RefundPushMessageHandler_MembersInjector(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  public static MembersInjector<RefundPushMessageHandler> create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new RefundPushMessageHandler_MembersInjector(musicHelperProvider);
  }

  @Override
  public void injectMembers(RefundPushMessageHandler instance) {
    injectMusicHelper(instance, musicHelperProvider.get());
  }

  public static void injectMusicHelper(RefundPushMessageHandler instance,
      MediaPlayerHelper musicHelper) {
    // Plain field write with no null check, so a null from the provider ends up stored as is.
    instance.musicHelper = musicHelper;
  }
}
