package com.raldenex.pos.host

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Host part, what a device does and Robolectric does not: the device's speech engine reports ready on the main
 * thread (Robolectric's never does, and the app's TtsHelperImpl waits for it), and takes texts from several threads at
 * once (Robolectric's list does not); keeps every instance.
 */
@Implements(TextToSpeech::class)
class ShadowSpeechEngine : ShadowTextToSpeech() {
    @Implementation
    override fun initTts(): Int {
        // Every engine is kept, so spoken() still covers texts given to an engine the app later
        // dropped.
        synchronized(all) { all += this }
        // Posted, not called here, so onInit arrives after the constructor returns, as on a
        // device.
        Handler(Looper.getMainLooper()).post { onInitListener?.onInit(TextToSpeech.SUCCESS) }
        return TextToSpeech.SUCCESS
    }

    /**
     * This is the same lock spoken() reads under, so a text added from another thread is never
     * lost or half-added.
     */
    @Implementation
    override fun speak(text: CharSequence?, queueMode: Int, params: Bundle?, utteranceId: String?): Int =
        synchronized(all) { super.speak(text, queueMode, params, utteranceId) }

    companion object {
        val all = mutableListOf<ShadowSpeechEngine>()
        fun spoken() = synchronized(all) { all.flatMap { it.spokenTextList } }
    }
}
