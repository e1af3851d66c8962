/*
 * Fills in the musicHelper field of a ReserveOrderPushMessageHandler after construction.
 * injectMembers gets the helper from the stored provider. The static injectMusicHelper performs
 * the assignment with a value given directly, as the handler's factory does.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReserveOrderPushMessageHandler_MembersInjector
    implements MembersInjector<ReserveOrderPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public ReserveOrderPushMessageHandler_MembersInjector(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  public static MembersInjector<ReserveOrderPushMessageHandler> create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new ReserveOrderPushMessageHandler_MembersInjector(musicHelperProvider);
  }

  @Override
  public void injectMembers(ReserveOrderPushMessageHandler instance) {
    injectMusicHelper(instance, musicHelperProvider.get());
  }

  public static void injectMusicHelper(ReserveOrderPushMessageHandler instance,
      MediaPlayerHelper musicHelper) {
    // The field must not be private, because this class writes it directly from the same package.
    instance.musicHelper = musicHelper;
  }
}
