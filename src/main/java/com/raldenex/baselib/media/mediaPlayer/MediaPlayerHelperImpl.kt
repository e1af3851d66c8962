/*
 * Runs playback through one shared flow. play calls emit sources, and a single collector on the IO
 * scope plays each one to its end before taking the next. One MediaPlayer is reused and reset
 * after each item. destroy releases it, and the next item creates a new one. Every state change is
 * logged for upload.
 */
package com.raldenex.baselib.media.mediaPlayer

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.baselib.utils.flowOnIO
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MediaPlayerHelperImpl(
    private val context: Context,
    private val appIoScope: CoroutineScope
) : MediaPlayerHelper {
    companion object {
        const val TAG = "MediaPlayerHelper"
    }

    private var mediaPlayer: MediaPlayer? = null

    /**
     * With no replay and no buffer, emit suspends until the collector takes the item, so queued
     * plays wait while one is playing.
     */
    private val playFlow = MutableSharedFlow<MediaSource>()

    private val playState: MutableStateFlow<MediaPlayerState> =
        MutableStateFlow(MediaPlayerState.Idle)

    init {
        appIoScope.launch {
            // The collector blocks inside playInner until the track ends, so sources play one at a
            // time.
            playFlow.flowOnIO().collect {
                playInner(it)
            }
        }
        appIoScope.launch {
            playState.collect {
                UploadLogUtil.addLogToPush(TAG, "state:$it")
            }
        }
    }

    override fun play(rawId: Int) {
        play(MediaSource.LocalResId(rawId))
    }

    override fun play(url: String) {
        play(MediaSource.NetworkUrl(url))
    }

    override fun play(mediaSource: MediaSource) {
        // Waits for the collector to subscribe, because an emit with no subscribers is dropped.
        // The launch returns at once, so callers never block.
        appIoScope.launch { playFlow.subscriptionCount.first { it > 0 }; playFlow.emit(mediaSource) }
    }

    private fun playInner(mediaSource: MediaSource) {
        // The latch holds this call, and with it the collector, until the completion listener or
        // the error path counts it down.
        val latch = CountDownLatch(1)
        try {
            UploadLogUtil.addLogToPush(TAG, "playQueue:$mediaSource")
            playState.value = MediaPlayerState.Preparing
            if (mediaPlayer == null) {
                mediaPlayer = createMediaPlayer()
            }

            // The listener is set again for every item so that it releases this call's latch.
            mediaPlayer?.setOnCompletionListener {
                latch.countDown()
                playState.value = MediaPlayerState.Completed
            }

            // LocalTTS sets no data source here; AudioHelperImpl sends such sources to the speech
            // engine.
            when (mediaSource) {
                is MediaSource.LocalResId -> {
                    val uri =
                        "android.resource://${context.packageName}/${mediaSource.id}"
                    mediaPlayer?.setDataSource(context, Uri.parse(uri))
                }
                is MediaSource.NetworkUrl -> {
                    mediaPlayer?.setDataSource(mediaSource.url)
                }
                else -> {}
            }

            // prepare is synchronous, so a network URL is loaded on this IO thread before playback
            // starts.
            mediaPlayer?.prepare()
            mediaPlayer?.start()
            playState.value = MediaPlayerState.Started

            latch.await()
        } catch (e: Exception) {
            e.printStackTrace()
            UploadLogUtil.uploadThrowable(TAG, e)
            latch.countDown()
            playState.value = MediaPlayerState.Completed
        }
        // Runs after both success and failure and returns the player to idle, so the next item can
        // set a new data source.
        mediaPlayer?.reset()
    }

    private fun createMediaPlayer(): MediaPlayer {
        UploadLogUtil.addLogToPush(TAG, "createMediaPlayer")
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
        )
        return mediaPlayer
    }

    override fun destroy() {
        UploadLogUtil.addLogToPush(TAG, "destroy")
        // The field is set to null afterwards, so the next queued item creates a new player.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
