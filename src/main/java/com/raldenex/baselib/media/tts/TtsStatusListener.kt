/*
 * Callbacks through which a TTS player reports a successful or failed play request.
 */
package com.raldenex.baselib.media.tts

/**
 * desc   : 播放状态回调
 */
interface TtsStatusListener {

    fun onPlayDone()
    fun onError()

}
