/*
 * Sets the audio output route first, then hands the source to the media player or the speech
 * engine, repeating it playCount times. The route switch runs before any play call, so the first
 * play already uses the chosen output. All leaves the current route as it is.
 */
package com.raldenex.baselib.media.audio

import com.raldenex.baselib.media.focus.AudioFocusHelper
import com.raldenex.baselib.media.focus.AudioFocusType
import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper
import com.raldenex.baselib.media.mediaPlayer.MediaSource
import com.raldenex.baselib.media.tts.TtsHelper
import com.raldenex.baselib.utils.showToast
import logcat.LogPriority
import logcat.logcat

class AudioHelperImpl(
    val mediaPlayerHelper: MediaPlayerHelper,
    val ttsHelper: TtsHelper,
    val audioFocusHelper: AudioFocusHelper
) : AudioHelper {
    override fun playMedia(
        mediaSource: MediaSource,
        playCount: Int,
        focus: AudioFocusType
    ) {
        logcat(LogPriority.DEBUG) { "AudioHelperImpl:playMedia:mediaSource=$mediaSource,playCount=$playCount,focus=$focus" }
        //切换播放通道
        when (focus) {
            AudioFocusType.Internal -> {
                audioFocusHelper.switchToSpeaker()
            }
            AudioFocusType.External -> {
                if (!audioFocusHelper.isBluetoothDeviceAvailable()) {
                    // The toast is only a warning: the switch below is still attempted, and
                    // switchToBluetooth does nothing when no paired device exists.
                    showToast("设备未连接蓝牙音箱")
                }
                audioFocusHelper.switchToBluetooth()
            }
            else -> {}
        }
        when (mediaSource) {
            is MediaSource.LocalResId -> {
                // With playCount 0 or below nothing plays; with 3, play is called three times.
                // Each call only queues the source in the player helper, which plays the copies
                // one after another.
                repeat(playCount) {
                    mediaPlayerHelper.play(mediaSource)
                }
            }
            is MediaSource.LocalTTS -> {
                if (!ttsHelper.isAvailable()) {
                    // The toast is only a warning: the text is still passed to the speech engine
                    // playCount times.
                    showToast("本地TTS不可用")
                }
                repeat(playCount) {
                    ttsHelper.play(mediaSource.content)
                }
            }
            is MediaSource.NetworkUrl -> {
                repeat(playCount) {
                    mediaPlayerHelper.play(mediaSource)
                }
            }
        }
    }
}
