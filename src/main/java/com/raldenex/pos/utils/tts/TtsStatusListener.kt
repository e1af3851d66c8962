/*
 * Listener with hooks for a speech error and for playback finishing.
 */
package com.raldenex.pos.utils.tts

interface TtsStatusListener {
    fun onError()
    fun onPlayDone()
}
