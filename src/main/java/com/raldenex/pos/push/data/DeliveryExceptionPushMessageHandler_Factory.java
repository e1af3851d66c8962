/*
 * Supplies DeliveryExceptionPushMessageHandler objects that depend on a MediaPlayerHelper: get()
 * first builds the handler with its no-argument constructor, then pulls a helper from the stored
 * provider and sets the handler's musicHelper field through the members injector.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryExceptionPushMessageHandler_Factory implements Factory<DeliveryExceptionPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public DeliveryExceptionPushMessageHandler_Factory(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  @Override
  public DeliveryExceptionPushMessageHandler get() {
    DeliveryExceptionPushMessageHandler instance = newInstance();
    // Each get() asks the provider again, so separate handlers get the same helper only if the
    // provider always returns one object.
    DeliveryExceptionPushMessageHandler_MembersInjector.injectMusicHelper(instance, musicHelperProvider.get());
    return instance;
  }

  public static DeliveryExceptionPushMessageHandler_Factory create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new DeliveryExceptionPushMessageHandler_Factory(musicHelperProvider);
  }

  /**
   * The handler returned here has not been injected; musicHelper has to be set afterwards.
   */
  public static DeliveryExceptionPushMessageHandler newInstance() {
    return new DeliveryExceptionPushMessageHandler();
  }
}
