/*
 * Plays a media source a given number of times on a chosen output route; defaults are one play and
 * all outputs.
 */
package com.raldenex.baselib.media.audio

import com.raldenex.baselib.media.focus.AudioFocusType
import com.raldenex.baselib.media.mediaPlayer.MediaSource

interface AudioHelper {
    fun playMedia(
        mediaSource: MediaSource,
        playCount: Int = 1,
        audioFocusType: AudioFocusType = AudioFocusType.All
    )
}
