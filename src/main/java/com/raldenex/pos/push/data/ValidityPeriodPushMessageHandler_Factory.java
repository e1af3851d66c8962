/*
 * Creates ValidityPeriodPushMessageHandler objects through its constructor rather than by field
 * injection. This handler has no members-injector step. get() fetches a MediaPlayerHelper, a Gson
 * and a NoticeRepository from the three held providers and passes them straight to the
 * three-argument constructor. Each call asks all three providers again.
 */
package com.raldenex.pos.push.data;

import com.google.gson.Gson;
import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;
import com.raldenex.pos.data.repos.setting.NoticeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidityPeriodPushMessageHandler_Factory
    implements Factory<ValidityPeriodPushMessageHandler> {
  private final Provider<MediaPlayerHelper> mediaHelperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NoticeRepository> noticeRepoProvider;

  public ValidityPeriodPushMessageHandler_Factory(Provider<MediaPlayerHelper> mediaHelperProvider,
      Provider<Gson> gsonProvider, Provider<NoticeRepository> noticeRepoProvider) {
    this.mediaHelperProvider = mediaHelperProvider;
    this.gsonProvider = gsonProvider;
    this.noticeRepoProvider = noticeRepoProvider;
  }

  @Override
  public ValidityPeriodPushMessageHandler get() {
    // Java evaluates arguments left to right, so the media helper is fetched first, then Gson,
    // then the repository. If one provider throws, the later ones are not asked.
    return newInstance(mediaHelperProvider.get(), gsonProvider.get(), noticeRepoProvider.get());
  }

  public static ValidityPeriodPushMessageHandler_Factory create(
      Provider<MediaPlayerHelper> mediaHelperProvider, Provider<Gson> gsonProvider,
      Provider<NoticeRepository> noticeRepoProvider) {
    return new ValidityPeriodPushMessageHandler_Factory(mediaHelperProvider, gsonProvider, noticeRepoProvider);
  }

  public static ValidityPeriodPushMessageHandler newInstance(MediaPlayerHelper mediaHelper,
      Gson gson, NoticeRepository noticeRepo) {
    // All three dependencies arrive as constructor arguments, so the handler is complete as soon
    // as this returns and needs no further injection.
    return new ValidityPeriodPushMessageHandler(mediaHelper, gson, noticeRepo);
  }
}
