/*
 * Injects the musicHelper field of a FinishTimeoutPushMessageHandler that is already built;
 * injectMembers reads one helper from the stored provider per call and hands it to
 * injectMusicHelper, the static setter the factory also uses.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FinishTimeoutPushMessageHandler_MembersInjector implements MembersInjector<FinishTimeoutPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public FinishTimeoutPushMessageHandler_MembersInjector(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  public static MembersInjector<FinishTimeoutPushMessageHandler> create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new FinishTimeoutPushMessageHandler_MembersInjector(musicHelperProvider);
  }

  @Override
  public void injectMembers(FinishTimeoutPushMessageHandler instance) {
    injectMusicHelper(instance, musicHelperProvider.get());
  }

  public static void injectMusicHelper(FinishTimeoutPushMessageHandler instance,
      MediaPlayerHelper musicHelper) {
    // The field is assigned directly, so it must not be private; no null check is made.
    instance.musicHelper = musicHelper;
  }
}
