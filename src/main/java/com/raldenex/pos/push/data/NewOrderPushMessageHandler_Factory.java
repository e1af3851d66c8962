/*
 * Produces NewOrderPushMessageHandler objects with three dependencies injected: a
 * MediaPlayerHelper, a TtsServiceImpl and a NoticeRepository. The constructor only keeps the three
 * providers, and each get() builds a bare handler, draws one value from every provider and writes
 * it into the handler through the members injector's static setters.
 */
package com.raldenex.pos.push.data;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;
import com.raldenex.pos.data.repos.setting.NoticeRepository;
import com.raldenex.pos.utils.tts.TtsServiceImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewOrderPushMessageHandler_Factory implements Factory<NewOrderPushMessageHandler> {
  private final Provider<MediaPlayerHelper> musicHelperProvider;

  private final Provider<TtsServiceImpl> ttsHelperProvider;

  private final Provider<NoticeRepository> noticeRepositoryProvider;

  public NewOrderPushMessageHandler_Factory(Provider<MediaPlayerHelper> musicHelperProvider,
      Provider<TtsServiceImpl> ttsHelperProvider, Provider<NoticeRepository> noticeRepositoryProvider) {
    this.musicHelperProvider = musicHelperProvider;
    this.ttsHelperProvider = ttsHelperProvider;
    this.noticeRepositoryProvider = noticeRepositoryProvider;
  }

  @Override
  public NewOrderPushMessageHandler get() {
    NewOrderPushMessageHandler instance = newInstance();
    // The fields are set in a fixed order: music helper, TTS service, notice repository. If a
    // provider throws, the later fields stay unset, but that handler is never returned.
    NewOrderPushMessageHandler_MembersInjector.injectMusicHelper(instance, musicHelperProvider.get());
    NewOrderPushMessageHandler_MembersInjector.injectTtsHelper(instance, ttsHelperProvider.get());
    NewOrderPushMessageHandler_MembersInjector.injectNoticeRepository(instance, noticeRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point for wiring; it only passes the three providers to the constructor.
   */
  public static NewOrderPushMessageHandler_Factory create(
      Provider<MediaPlayerHelper> musicHelperProvider, Provider<TtsServiceImpl> ttsHelperProvider,
      Provider<NoticeRepository> noticeRepositoryProvider) {
    return new NewOrderPushMessageHandler_Factory(musicHelperProvider, ttsHelperProvider, noticeRepositoryProvider);
  }

  /**
   * Returns a handler with none of the three fields injected.
   */
  public static NewOrderPushMessageHandler newInstance() {
    return new NewOrderPushMessageHandler();
  }
}
