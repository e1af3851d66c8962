/*
 * Fills the musicHelper field of a NoDeliveryTimeoutPushMessageHandler that has already been
 * built. injectMembers takes the helper from the provider held here. The static injectMusicHelper
 * only does the assignment, and the handler's factory calls it right after construction.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoDeliveryTimeoutPushMessageHandler_MembersInjector
    implements MembersInjector<NoDeliveryTimeoutPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public NoDeliveryTimeoutPushMessageHandler_MembersInjector(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  public static MembersInjector<NoDeliveryTimeoutPushMessageHandler> create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new NoDeliveryTimeoutPushMessageHandler_MembersInjector(musicHelperProvider);
  }

  @Override
  public void injectMembers(NoDeliveryTimeoutPushMessageHandler instance) {
    injectMusicHelper(instance, musicHelperProvider.get());
  }

  public static void injectMusicHelper(NoDeliveryTimeoutPushMessageHandler instance,
      MediaPlayerHelper musicHelper) {
    // This is a plain field write, so the handler's musicHelper must stay reachable from this
    // package or this line no longer compiles.
    instance.musicHelper = musicHelper;
  }
}
