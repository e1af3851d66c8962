/*
 * Injects the musicHelper, ttsHelper and noticeRepository fields of a
 * CancelOrderPushMessageHandler that is already built. injectMembers takes one value from each
 * stored provider per call and passes it to the matching static setter, while the factory skips
 * injectMembers and calls the same setters with its own providers.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;
import com.raldenex.pos.data.repos.setting.NoticeRepository;
import com.raldenex.pos.utils.tts.TtsServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelOrderPushMessageHandler_MembersInjector implements MembersInjector<CancelOrderPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  private final Provider<TtsServiceImpl> ttsHelperProvider;

  private final Provider<NoticeRepository> noticeRepositoryProvider;

  public CancelOrderPushMessageHandler_MembersInjector(
      Provider<MediaPlayerHelper> musicHelperProvider, Provider<TtsServiceImpl> ttsHelperProvider,
      Provider<NoticeRepository> noticeRepositoryProvider) {
    this.musicHelperProvider = musicHelperProvider;
    this.ttsHelperProvider = ttsHelperProvider;
    this.noticeRepositoryProvider = noticeRepositoryProvider;
  }

  public static MembersInjector<CancelOrderPushMessageHandler> create(
      Provider<MediaPlayerHelper> musicHelperProvider, Provider<TtsServiceImpl> ttsHelperProvider,
      Provider<NoticeRepository> noticeRepositoryProvider) {
    return new CancelOrderPushMessageHandler_MembersInjector(musicHelperProvider, ttsHelperProvider, noticeRepositoryProvider);
  }

  @Override
  public void injectMembers(CancelOrderPushMessageHandler instance) {
    // Every call asks the providers again, so injecting the same handler twice may replace its
    // fields with other objects, depending on how each provider is scoped.
    injectMusicHelper(instance, musicHelperProvider.get());
    injectTtsHelper(instance, ttsHelperProvider.get());
    injectNoticeRepository(instance, noticeRepositoryProvider.get());
  }

  /**
   * The static setters write fields directly with no null check, so the fields must not be private
   * and a null argument is stored as is.
   */
  public static void injectMusicHelper(CancelOrderPushMessageHandler instance,
      MediaPlayerHelper musicHelper) {
    instance.musicHelper = musicHelper;
  }

  public static void injectTtsHelper(CancelOrderPushMessageHandler instance,
      TtsServiceImpl ttsHelper) {
    instance.ttsHelper = ttsHelper;
  }

  public static void injectNoticeRepository(CancelOrderPushMessageHandler instance,
      NoticeRepository noticeRepository) {
    instance.noticeRepository = noticeRepository;
  }
}
