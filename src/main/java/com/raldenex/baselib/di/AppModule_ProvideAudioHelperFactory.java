/*
 * Builds an AudioHelper from three collaborators. get() resolves the media player, text-to-speech
 * and audio focus helpers from their providers and passes them to the static provideAudioHelper.
 * That method calls AppModule.INSTANCE and rejects a null result. Callers that already hold the
 * three helpers can call the static method directly and skip the providers.
 */
package com.raldenex.baselib.di;

import com.raldenex.baselib.media.audio.AudioHelper;
import com.raldenex.baselib.media.focus.AudioFocusHelper;
import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper;
import com.raldenex.baselib.media.tts.TtsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAudioHelperFactory implements Factory<AudioHelper> {
  private final Provider<MediaPlayerHelper> mediaPlayerHelperProvider;

  private final Provider<TtsHelper> ttsHelperProvider;

  private final Provider<AudioFocusHelper> audioFocusHelperProvider;

  public AppModule_ProvideAudioHelperFactory(Provider<MediaPlayerHelper> mediaPlayerHelperProvider,
      Provider<TtsHelper> ttsHelperProvider, Provider<AudioFocusHelper> audioFocusHelperProvider) {
    this.mediaPlayerHelperProvider = mediaPlayerHelperProvider;
    this.ttsHelperProvider = ttsHelperProvider;
    this.audioFocusHelperProvider = audioFocusHelperProvider;
  }

  @Override
  public AudioHelper get() {
    // Each get() call asks all three providers afresh, so whether the same helper instances come
    // back depends on how those providers are scoped, not on this class.
    return provideAudioHelper(mediaPlayerHelperProvider.get(), ttsHelperProvider.get(), audioFocusHelperProvider.get());
  }

  public static AppModule_ProvideAudioHelperFactory create(
      Provider<MediaPlayerHelper> mediaPlayerHelperProvider, Provider<TtsHelper> ttsHelperProvider,
      Provider<AudioFocusHelper> audioFocusHelperProvider) {
    return new AppModule_ProvideAudioHelperFactory(mediaPlayerHelperProvider, ttsHelperProvider, audioFocusHelperProvider);
  }

  public static AudioHelper provideAudioHelper(MediaPlayerHelper mediaPlayerHelper,
      TtsHelper ttsHelper, AudioFocusHelper audioFocusHelper) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAudioHelper(mediaPlayerHelper, ttsHelper, audioFocusHelper));
  }
}
