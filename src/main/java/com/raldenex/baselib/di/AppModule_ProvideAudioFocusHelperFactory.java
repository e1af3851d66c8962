/*
 * Supplies an AudioFocusHelper: get() pulls a Context from its provider and hands it to the static
 * provideAudioFocusHelper, which delegates to the AppModule singleton instance.
 */
package com.raldenex.baselib.di;

import android.content.Context;

import com.raldenex.baselib.media.focus.AudioFocusHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAudioFocusHelperFactory implements Factory<AudioFocusHelper> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAudioFocusHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioFocusHelper get() {
    return provideAudioFocusHelper(contextProvider.get());
  }

  public static AppModule_ProvideAudioFocusHelperFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAudioFocusHelperFactory(contextProvider);
  }

  public static AudioFocusHelper provideAudioFocusHelper(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAudioFocusHelper(context));
  }
}
