/*
 * Fills in the musicHelper field of a DeliveryBalancePushMessageHandler after it has been built;
 * injectMembers fetches a helper from the stored provider, and both it and the factory set the
 * field through injectMusicHelper.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryBalancePushMessageHandler_MembersInjector implements MembersInjector<DeliveryBalancePushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public DeliveryBalancePushMessageHandler_MembersInjector(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  public static MembersInjector<DeliveryBalancePushMessageHandler> create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new DeliveryBalancePushMessageHandler_MembersInjector(musicHelperProvider);
  }

  @Override
  public void injectMembers(DeliveryBalancePushMessageHandler instance) {
    injectMusicHelper(instance, musicHelperProvider.get());
  }

  public static void injectMusicHelper(DeliveryBalancePushMessageHandler instance,
      MediaPlayerHelper musicHelper) {
    // The field is assigned directly, which needs it to be non-private; a null argument is stored
    // without a check.
    instance.musicHelper = musicHelper;
  }
}
