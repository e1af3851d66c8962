/*
 * Provides a CoroutineScope by passing a Context from its provider to
 * AppModule.INSTANCE.provideIoScope; create() wraps a provider, while the static provideIoScope
 * can be called with a Context already in hand.
 */
package com.raldenex.baselib.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideIoScopeFactory implements Factory<CoroutineScope> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideIoScopeFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CoroutineScope get() {
    return provideIoScope(contextProvider.get());
  }

  public static AppModule_ProvideIoScopeFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideIoScopeFactory(contextProvider);
  }

  public static CoroutineScope provideIoScope(Context context) {
    // A null scope from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIoScope(context));
  }
}
