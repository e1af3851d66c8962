/*
 * Contract for text-to-speech: readiness check, playback with an optional done callback, stop,
 * release and status listeners.
 */
package com.raldenex.pos.utils.tts

interface TtsService {
    fun isReady(): Boolean

    fun play(text: String)

    fun play(text: String, callback: TtsDoneCallback?)

    fun stop()

    fun destroy()

    fun setTtsStatusListener(listener: TtsStatusListener?)

    fun removeTtsStatusListener()
}
