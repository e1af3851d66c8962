/*
 * Builds FinishTimeoutPushMessageHandler objects for injection: get() calls newInstance() for a
 * bare handler and then sets its musicHelper field through the members injector, using a helper
 * fetched from the MediaPlayerHelper provider given to the constructor.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinishTimeoutPushMessageHandler_Factory implements Factory<FinishTimeoutPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public FinishTimeoutPushMessageHandler_Factory(Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  @Override
  public FinishTimeoutPushMessageHandler get() {
    FinishTimeoutPushMessageHandler instance = newInstance();
    // Injection comes after construction, so musicHelper cannot be used from the handler's
    // constructor.
    FinishTimeoutPushMessageHandler_MembersInjector.injectMusicHelper(instance, musicHelperProvider.get());
    return instance;
  }

  public static FinishTimeoutPushMessageHandler_Factory create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new FinishTimeoutPushMessageHandler_Factory(musicHelperProvider);
  }

  public static FinishTimeoutPushMessageHandler newInstance() {
    return new FinishTimeoutPushMessageHandler();
  }
}
