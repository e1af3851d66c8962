/*
 * Builds PrinterOfflinePushMessageHandler instances. The handler is constructed with no arguments,
 * and its musicHelper field is then set from the provider passed in at creation, by way of the
 * members injector's static method. Each call to get() repeats both steps.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrinterOfflinePushMessageHandler_Factory
    implements Factory<PrinterOfflinePushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public PrinterOfflinePushMessageHandler_Factory(Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  @Override
  public PrinterOfflinePushMessageHandler get() {
    PrinterOfflinePushMessageHandler instance = newInstance();
    // If this line were removed, handlers returned by get() would carry no helper assigned here.
    PrinterOfflinePushMessageHandler_MembersInjector.injectMusicHelper(instance, musicHelperProvider.get());
    return instance;
  }

  public static PrinterOfflinePushMessageHandler_Factory create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new PrinterOfflinePushMessageHandler_Factory(musicHelperProvider);
  }

  public static PrinterOfflinePushMessageHandler newInstance() {
    return new PrinterOfflinePushMessageHandler();
  }
}
