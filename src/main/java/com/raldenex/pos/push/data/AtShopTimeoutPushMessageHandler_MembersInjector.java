/*
 * Sets the musicHelper field of an AtShopTimeoutPushMessageHandler that already exists;
 * injectMembers takes one helper from the stored provider and passes it to the static
 * injectMusicHelper, which the factory also calls directly.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AtShopTimeoutPushMessageHandler_MembersInjector implements MembersInjector<AtShopTimeoutPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public AtShopTimeoutPushMessageHandler_MembersInjector(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  public static MembersInjector<AtShopTimeoutPushMessageHandler> create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new AtShopTimeoutPushMessageHandler_MembersInjector(musicHelperProvider);
  }

  @Override
  public void injectMembers(AtShopTimeoutPushMessageHandler instance) {
    injectMusicHelper(instance, musicHelperProvider.get());
  }

  public static void injectMusicHelper(AtShopTimeoutPushMessageHandler instance,
      MediaPlayerHelper musicHelper) {
    // The field is written directly with no null check, so it must not be private and any value
    // passed in is stored as is.
    instance.musicHelper = musicHelper;
  }
}
