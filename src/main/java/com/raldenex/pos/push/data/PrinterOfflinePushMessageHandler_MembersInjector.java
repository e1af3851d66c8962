/*
 * Injects the MediaPlayerHelper into a PrinterOfflinePushMessageHandler that already exists. The
 * instance method fetches from the stored provider, and the static method only performs the field
 * write. That static method is also what the factory uses right after calling the constructor.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrinterOfflinePushMessageHandler_MembersInjector
    implements MembersInjector<PrinterOfflinePushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  public PrinterOfflinePushMessageHandler_MembersInjector(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    this.musicHelperProvider = musicHelperProvider;
  }

  public static MembersInjector<PrinterOfflinePushMessageHandler> create(
      Provider<MediaPlayerHelper> musicHelperProvider) {
    return new PrinterOfflinePushMessageHandler_MembersInjector(musicHelperProvider);
  }

  @Override
  public void injectMembers(PrinterOfflinePushMessageHandler instance) {
    injectMusicHelper(instance, musicHelperProvider.get());
  }

  public static void injectMusicHelper(PrinterOfflinePushMessageHandler instance,
      MediaPlayerHelper musicHelper) {
    // Overwrites any earlier value; calling it twice leaves the second helper in place.
    instance.musicHelper = musicHelper;
  }
}
