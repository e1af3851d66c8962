/*
 * Wraps Android TextToSpeech as an app-wide TtsService. The engine is created in the constructor
 * and set to Chinese in its asynchronous init callback, which also sets isReady. play speaks with
 * QUEUE_FLUSH, so new text cuts off whatever is playing. destroy clears the listener and callback,
 * then shuts the engine down, after which this instance cannot speak again.
 */
package com.raldenex.pos.utils.tts

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import logcat.logcat

@Singleton
class TtsServiceImpl @Inject constructor(@ApplicationContext context: Context) : TtsService {

    private lateinit var tts: TextToSpeech
    private val pitch = 1.0f
    /**
     * Stays false until the init callback runs, then becomes true whatever status or language
     * result that callback got.
     */
    private var isReady = false
    private var context: Context? = null

    companion object {
        private const val TAG = "TTSHelper"
        private var singleton: TtsServiceImpl? = null

        /**
         * Double-checked creation under the class lock for callers outside injection; it builds
         * the instance through the constructor, not through Hilt.
         */
        fun getInstance(context: Context): TtsServiceImpl? {
            if (singleton == null) {
                synchronized(TtsServiceImpl::class.java) {
                    if (singleton == null) {
                        singleton = TtsServiceImpl(context)
                    }
                }
            }
            return singleton
        }
    }

    init {
        init(context)
    }

    override fun isReady(): Boolean {
        return isReady
    }

    private fun init(context: Context) {
        Log.i(TAG, "init")
        this.context = context
        // The lambda runs later, once the engine binds, so tts is already assigned when it calls
        // setLanguage.
        tts = TextToSpeech(context) { status ->
            logcat { ("status:"+status) }
            if (status == TextToSpeech.SUCCESS) {
                val result = tts.setLanguage(Locale.CHINA) //设置模式为中文
                // Missing data or an unsupported language only skips this log line, and isReady is
                // still set below.
                if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                    logcat { "success" }
                }
            }
            isReady = true
        }
    }

    override fun play(text: String) {
        // Empty text returns before reaching the engine.
        if (text.isEmpty()) return
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
    }

    override fun play(text: String, callback: TtsDoneCallback?) {
        ttsDoneCallback = callback
        play(text)
    }

    override fun stop() {
        // Engine errors during stop are printed and swallowed, so callers need no try block.
        try {
            tts.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun destroy() {
        // The listener and callback are cleared before shutdown, so neither is held after the
        // engine is released.
        removeTtsStatusListener()
        removeTtsDoneCallback()
        tts.stop()
        tts.shutdown()
    }

    private var ttsStatusListener: TtsStatusListener? = null

    override fun setTtsStatusListener(listener: TtsStatusListener?) {
        ttsStatusListener = listener
    }

    override fun removeTtsStatusListener() {
        ttsStatusListener = null
    }

    private var ttsDoneCallback: TtsDoneCallback? = null

    fun removeTtsDoneCallback() {
        ttsDoneCallback = null
    }

    private fun onDone() {
        ttsDoneCallback?.let {
            it.onDone()
            ttsDoneCallback = null
        }
    }
}
