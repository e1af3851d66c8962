/*
 * Hilt module in the singleton component that supplies one shared instance each of an IO coroutine
 * scope, an OkHttpClient and four media helpers. The scope comes from the application object and
 * is passed to the media player and TTS helpers. The audio helper is assembled from the other
 * three helpers, so Hilt builds those first.
 */
package com.raldenex.baselib.di

import android.content.Context
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.http.CommonHeaderInterceptor
import com.raldenex.baselib.http.OkHttpFactory
import com.raldenex.baselib.media.audio.AudioHelper
import com.raldenex.baselib.media.audio.AudioHelperImpl
import com.raldenex.baselib.media.focus.AudioFocusHelper
import com.raldenex.baselib.media.focus.AudioFocusHelperImpl
import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper
import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelperImpl
import com.raldenex.baselib.media.tts.TtsHelper
import com.raldenex.baselib.media.tts.TtsHelperImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideIoScope(@ApplicationContext context: Context): CoroutineScope =
        (context as BaseApplication).appIoScope

    @Provides
    @Singleton
    fun provideOkhttp(commonHeaderInterceptor: CommonHeaderInterceptor): OkHttpClient =
        OkHttpFactory(commonHeaderInterceptor).okHttpClient

    @Provides
    @Singleton
    fun provideMediaPlayer(@ApplicationContext context: Context, appIoScope: CoroutineScope): MediaPlayerHelper =
        MediaPlayerHelperImpl(context, appIoScope)

    @Provides
    @Singleton
    fun provideTtsHelper(@ApplicationContext context: Context, appIoScope: CoroutineScope): TtsHelper =
        TtsHelperImpl(context, appIoScope)

    @Provides
    @Singleton
    fun provideAudioFocusHelper(@ApplicationContext context: Context): AudioFocusHelper =
        AudioFocusHelperImpl(context)

    @Provides
    @Singleton
    fun provideAudioHelper(
        mediaPlayerHelper: MediaPlayerHelper,
        ttsHelper: TtsHelper,
        audioFocusHelper: AudioFocusHelper
    ): AudioHelper = AudioHelperImpl(mediaPlayerHelper, ttsHelper, audioFocusHelper)
}
