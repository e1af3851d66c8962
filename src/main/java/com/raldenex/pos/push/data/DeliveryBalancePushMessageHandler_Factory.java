/*
 * Creates DeliveryBalancePushMessageHandler objects whose only dependency is a MediaPlayerHelper:
 * get() builds the handler with newInstance() and then sets its musicHelper field through the
 * members injector's static method, using the provider stored at construction.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryBalancePushMessageHandler_Factory implements Factory<DeliveryBalancePushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public DeliveryBalancePushMessageHandler_Factory(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  @Override
  public DeliveryBalancePushMessageHandler get() {
    DeliveryBalancePushMessageHandler instance = newInstance();
    DeliveryBalancePushMessageHandler_MembersInjector.injectMusicHelper(instance, musicHelperProvider.get());
    return instance;
  }

  public static DeliveryBalancePushMessageHandler_Factory create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new DeliveryBalancePushMessageHandler_Factory(musicHelperProvider);
  }

  /**
   * The handler returned here has no musicHelper injected yet, so callers of newInstance must set
   * it themselves.
   */
  public static DeliveryBalancePushMessageHandler newInstance() {
    return new DeliveryBalancePushMessageHandler();
  }
}
