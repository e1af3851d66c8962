/*
 * Provides a TtsHelper from a Context and a CoroutineScope. get() resolves both from their
 * providers and forwards them to the static provideTtsHelper. That method calls
 * AppModule.INSTANCE.provideTtsHelper and rejects a null result with a NullPointerException.
 */
package com.raldenex.baselib.di;

import android.content.Context;

import com.raldenex.baselib.media.tts.TtsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideTtsHelperFactory implements Factory<TtsHelper> {
  private final Provider<Context> contextProvider;

  /**
   * Scope handed on as appIoScope; it is held as a Provider so it is resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<CoroutineScope> appIoScopeProvider;

  public AppModule_ProvideTtsHelperFactory(Provider<Context> contextProvider,
      Provider<CoroutineScope> appIoScopeProvider) {
    this.contextProvider = contextProvider;
    this.appIoScopeProvider = appIoScopeProvider;
  }

  @Override
  public TtsHelper get() {
    return provideTtsHelper(contextProvider.get(), appIoScopeProvider.get());
  }

  public static AppModule_ProvideTtsHelperFactory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> appIoScopeProvider) {
    return new AppModule_ProvideTtsHelperFactory(contextProvider, appIoScopeProvider);
  }

  public static TtsHelper provideTtsHelper(Context context, CoroutineScope appIoScope) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTtsHelper(context, appIoScope));
  }
}
