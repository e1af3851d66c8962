/*
 * Contract for speaking text, stopping and releasing playback, checking readiness and attaching
 * one status listener.
 */
package com.raldenex.baselib.media.tts

/**
 * desc   : tts player
 */
interface TtsHelper {

    fun play(text: String)

    fun stop()

    fun destroy()

    fun isAvailable(): Boolean

    fun setTtsStatusListener(listener: TtsStatusListener?)

    fun removeTtsStatusListener()
}
