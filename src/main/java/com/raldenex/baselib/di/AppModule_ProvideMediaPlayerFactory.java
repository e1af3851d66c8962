/*
 * Provides a MediaPlayerHelper built from a Context and a CoroutineScope. get() resolves both
 * providers and passes them, in that order, to the static provideMediaPlayer. That method
 * delegates to AppModule.INSTANCE and throws if the module returns null.
 */
package com.raldenex.baselib.di;

import android.content.Context;

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideMediaPlayerFactory implements Factory<MediaPlayerHelper> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the CoroutineScope passed to the module as its appIoScope argument; this factory only
   * forwards it and never launches work on it.
   */
  private final Provider<CoroutineScope> appIoScopeProvider;

  public AppModule_ProvideMediaPlayerFactory(Provider<Context> contextProvider,
      Provider<CoroutineScope> appIoScopeProvider) {
    this.contextProvider = contextProvider;
    this.appIoScopeProvider = appIoScopeProvider;
  }

  @Override
  public MediaPlayerHelper get() {
    return provideMediaPlayer(contextProvider.get(), appIoScopeProvider.get());
  }

  public static AppModule_ProvideMediaPlayerFactory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> appIoScopeProvider) {
    return new AppModule_ProvideMediaPlayerFactory(contextProvider, appIoScopeProvider);
  }

  public static MediaPlayerHelper provideMediaPlayer(Context context, CoroutineScope appIoScope) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMediaPlayer(context, appIoScope));
  }
}
