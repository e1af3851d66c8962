/*
 * Writes the two field dependencies of a PrintErrorPushMessageHandler after it is constructed.
 * injectMembers looks up a MediaPlayerHelper and a NoticeRepository from the providers given at
 * creation and assigns them in that order. The two static methods do the bare assignments and are
 * shared with the handler's factory.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;
import com.raldenex.pos.data.repos.setting.NoticeRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintErrorPushMessageHandler_MembersInjector
    implements MembersInjector<PrintErrorPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  private final Provider<NoticeRepository> noticeRepoProvider;

  public PrintErrorPushMessageHandler_MembersInjector(
      Provider<MediaPlayerHelper> musicHelperProvider,
      Provider<NoticeRepository> noticeRepoProvider) {
    this.musicHelperProvider = musicHelperProvider;
    this.noticeRepoProvider = noticeRepoProvider;
  }

  public static MembersInjector<PrintErrorPushMessageHandler> create(
      Provider<MediaPlayerHelper> musicHelperProvider,
      Provider<NoticeRepository> noticeRepoProvider) {
    return new PrintErrorPushMessageHandler_MembersInjector(musicHelperProvider, noticeRepoProvider);
  }

  @Override
  public void injectMembers(PrintErrorPushMessageHandler instance) {
    injectMusicHelper(instance, musicHelperProvider.get());
    // This runs second, so if the media helper provider throws, noticeRepo is never assigned.
    injectNoticeRepo(instance, noticeRepoProvider.get());
  }

  public static void injectMusicHelper(PrintErrorPushMessageHandler instance,
      MediaPlayerHelper musicHelper) {
    instance.musicHelper = musicHelper;
  }

  public static void injectNoticeRepo(PrintErrorPushMessageHandler instance,
      NoticeRepository noticeRepo) {
    // Direct assignment, so noticeRepo must stay visible within this package for this to compile.
    instance.noticeRepo = noticeRepo;
  }
}
