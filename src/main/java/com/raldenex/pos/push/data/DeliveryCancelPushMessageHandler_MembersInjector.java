/*
 * Injects the musicHelper field into DeliveryCancelPushMessageHandler objects that already exist;
 * injectMembers gets one helper per call from the stored provider and hands it to
 * injectMusicHelper, the same static method the factory calls.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryCancelPushMessageHandler_MembersInjector implements MembersInjector<DeliveryCancelPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public DeliveryCancelPushMessageHandler_MembersInjector(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  public static MembersInjector<DeliveryCancelPushMessageHandler> create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new DeliveryCancelPushMessageHandler_MembersInjector(musicHelperProvider);
  }

  @Override
  public void injectMembers(DeliveryCancelPushMessageHandler instance) {
    injectMusicHelper(instance, musicHelperProvider.get());
  }

  public static void injectMusicHelper(DeliveryCancelPushMessageHandler instance,
      MediaPlayerHelper musicHelper) {
    // The field is written directly, so it must not be private; null is accepted and stored as is.
    instance.musicHelper = musicHelper;
  }
}
