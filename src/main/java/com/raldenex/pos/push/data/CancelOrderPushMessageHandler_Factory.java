package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;
import com.raldenex.pos.data.repos.setting.NoticeRepository;
import com.raldenex.pos.utils.tts.TtsServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces CancelOrderPushMessageHandler objects with three dependencies set: a MediaPlayerHelper,
 * a TtsServiceImpl and a NoticeRepository. The constructor only stores the three providers, and
 * each get() builds a bare handler, takes one value from every provider and writes it through the
 * members injector's static setters.
 */
public final class CancelOrderPushMessageHandler_Factory implements Factory<CancelOrderPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  private final Provider<TtsServiceImpl> ttsHelperProvider;

  private final Provider<NoticeRepository> noticeRepositoryProvider;

  public CancelOrderPushMessageHandler_Factory(Provider<MediaPlayerHelper> musicHelperProvider,
      Provider<TtsServiceImpl> ttsHelperProvider, Provider<NoticeRepository> noticeRepositoryProvider) {
    this.musicHelperProvider = musicHelperProvider;
    this.ttsHelperProvider = ttsHelperProvider;
    this.noticeRepositoryProvider = noticeRepositoryProvider;
  }

  @Override
  public CancelOrderPushMessageHandler get() {
    CancelOrderPushMessageHandler instance = newInstance();
    // The setters run in a fixed order: music helper, TTS service, then notice repository. If a
    // provider throws, the fields after it stay unset, but that handler is never returned.
    CancelOrderPushMessageHandler_MembersInjector.injectMusicHelper(instance, musicHelperProvider.get());
    CancelOrderPushMessageHandler_MembersInjector.injectTtsHelper(instance, ttsHelperProvider.get());
    CancelOrderPushMessageHandler_MembersInjector.injectNoticeRepository(instance, noticeRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point used to wire this factory; it only passes the three providers on to the
   * constructor.
   */
  public static CancelOrderPushMessageHandler_Factory create(
      Provider<MediaPlayerHelper> musicHelperProvider, Provider<TtsServiceImpl> ttsHelperProvider,
      Provider<NoticeRepository> noticeRepositoryProvider) {
    return new CancelOrderPushMessageHandler_Factory(musicHelperProvider, ttsHelperProvider, noticeRepositoryProvider);
  }

  public static CancelOrderPushMessageHandler newInstance() {
    return new CancelOrderPushMessageHandler();
  }
}
