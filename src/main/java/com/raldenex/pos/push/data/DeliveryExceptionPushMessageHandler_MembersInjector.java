/*
 * Sets the musicHelper field on DeliveryExceptionPushMessageHandler objects after construction;
 * injectMembers gets a helper from the stored provider and passes it to the static
 * injectMusicHelper, which the factory also calls directly.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryExceptionPushMessageHandler_MembersInjector implements MembersInjector<DeliveryExceptionPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public DeliveryExceptionPushMessageHandler_MembersInjector(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  public static MembersInjector<DeliveryExceptionPushMessageHandler> create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new DeliveryExceptionPushMessageHandler_MembersInjector(musicHelperProvider);
  }

  @Override
  public void injectMembers(DeliveryExceptionPushMessageHandler instance) {
    injectMusicHelper(instance, musicHelperProvider.get());
  }

  public static void injectMusicHelper(DeliveryExceptionPushMessageHandler instance,
      MediaPlayerHelper musicHelper) {
    // The field is written directly, so it must not be private, and a null argument is stored
    // unchecked.
    instance.musicHelper = musicHelper;
  }
}
