/*
 * Produces PrintErrorPushMessageHandler objects for Dagger. Each get() calls the no-argument
 * constructor, then sets two fields through the members injector: musicHelper from one provider
 * and noticeRepo from another. Both providers are kept for the factory's lifetime and queried on
 * each call, so every handler gets fresh lookups.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;
import com.raldenex.pos.data.repos.setting.NoticeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrintErrorPushMessageHandler_Factory
    implements Factory<PrintErrorPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  private final Provider<NoticeRepository> noticeRepoProvider;

  public PrintErrorPushMessageHandler_Factory(Provider<MediaPlayerHelper> musicHelperProvider,
      Provider<NoticeRepository> noticeRepoProvider) {
    this.musicHelperProvider = musicHelperProvider;
    this.noticeRepoProvider = noticeRepoProvider;
  }

  @Override
  public PrintErrorPushMessageHandler get() {
    PrintErrorPushMessageHandler instance = newInstance();
    PrintErrorPushMessageHandler_MembersInjector.injectMusicHelper(instance, musicHelperProvider.get());
    // The notice repository is injected after the media helper. Both fields are set before the
    // handler is returned, so callers never see a half-filled instance from this method.
    PrintErrorPushMessageHandler_MembersInjector.injectNoticeRepo(instance, noticeRepoProvider.get());
    return instance;
  }

  public static PrintErrorPushMessageHandler_Factory create(
      Provider<MediaPlayerHelper> musicHelperProvider,
      Provider<NoticeRepository> noticeRepoProvider) {
    return new PrintErrorPushMessageHandler_Factory(musicHelperProvider, noticeRepoProvider);
  }

  /**
   * Skips injection entirely; anyone using this directly must then call both static injector
   * methods themselves.
   */
  public static PrintErrorPushMessageHandler newInstance() {
    return new PrintErrorPushMessageHandler();
  }
}
