/*
 * Supplies TtsServiceImpl objects to Dagger: each get() takes a Context from the stored provider
 * and builds a new service through newInstance, while create wraps a provider in a factory;
 * nothing is cached between calls.
 */
package com.raldenex.pos.utils.tts;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TtsServiceImpl_Factory implements Factory<TtsServiceImpl> {
  private final Provider<Context> contextProvider;

  public TtsServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TtsServiceImpl get() {
    return newInstance(contextProvider.get());
  }

  public static TtsServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new TtsServiceImpl_Factory(contextProvider);
  }

  public static TtsServiceImpl newInstance(Context context) {
    return new TtsServiceImpl(context);
  }
}
