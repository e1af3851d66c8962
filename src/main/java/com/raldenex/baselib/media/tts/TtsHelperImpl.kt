/*
 * Speaks text with Android TextToSpeech on a coroutine scope supplied by the caller. play builds
 * the engine on demand through createInstance, which blocks until the init callback has set the
 * shared available flag. play then queues the text and reports the result to the single listener.
 * stop and destroy act on that same engine.
 */
package com.raldenex.baselib.media.tts

import android.content.Context
import android.speech.tts.TextToSpeech
import android.util.Log
import com.raldenex.baselib.utils.UploadLogUtil
import java.util.Locale
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 *  tts 帮助类
 */
class TtsHelperImpl(
    private val context: Context,
    private val appIoScope: CoroutineScope
) : TtsHelper {
    companion object {
        private const val TAG = "TTSHelper"
    }

    private var tts: TextToSpeech? = null

    private val pitch = 1.0f
    /**
     * Set to true only inside the init callback, after the language is accepted; nothing here sets
     * it back to false.
     */
    private var available: Boolean = false
    private var ttsStatusListener: TtsStatusListener? = null


    /**
     * 播放文本
     */
    override fun play(text: String) {
        appIoScope.launch {
            if (text.isEmpty()) {
                return@launch
            }
            synchronized(this@TtsHelperImpl) {
                // Under the lock only one coroutine rebuilds at a time. A failed init or an
                // unsupported language leaves available false, so a later play shuts that engine
                // down and builds another.
                if(tts == null || !available){
                    tts?.shutdown()
                    tts = createInstance()
                }
            }
            // QUEUE_ADD appends the text after utterances already queued instead of interrupting
            // them. If createInstance threw, tts is null and so is result, which takes the error
            // branch.
            val result: Int? = tts?.speak(
                text,
                TextToSpeech.QUEUE_ADD,
                null,
                null
            )
            // speak only enqueues, so onPlayDone here means the text was accepted, not that speech
            // has finished.
            if (result != TextToSpeech.SUCCESS) {
                UploadLogUtil.addLogToPush(TAG,"play error = $text")
                ttsStatusListener?.onError()
            } else {
                UploadLogUtil.addLogToPush(TAG,"play success = $text")
                ttsStatusListener?.onPlayDone()
            }
        }
    }

    internal fun createInstance(): TextToSpeech? {
        var ttsTemp: TextToSpeech? = null
        val countDownLatch = CountDownLatch(1)
        try {
            UploadLogUtil.addLogToPush(TAG,"init")
            ttsTemp = TextToSpeech(context){ init ->
                    Log.d(TAG, "init:$init")
                    if (init == TextToSpeech.SUCCESS) {
                        val result: Int? = ttsTemp?.setLanguage(Locale.CHINA)
                        if (result == TextToSpeech.LANG_NOT_SUPPORTED || result == TextToSpeech.LANG_MISSING_DATA) {
                            UploadLogUtil.uploadMessage(TAG,"init:语言不可用")
                        } else {
                            UploadLogUtil.addLogToPush(TAG,"setLanguage:$result")
                            available = true
                        }
                    } else {
                        UploadLogUtil.uploadMessage(TAG,"init:TTS 初始化失败")
                    }
                    countDownLatch.countDown()
                    UploadLogUtil.addLogToPush(TAG,"init:success")
                }
            // The TextToSpeech constructor returns before the engine is ready. Awaiting the latch
            // makes createInstance return only after the init callback counted down, so available
            // is already settled for play.
            countDownLatch.await()
        } catch (e: Exception) {
            e.printStackTrace()
            countDownLatch.countDown()
            UploadLogUtil.uploadThrowable("MediaPlayerHelper",e)

        }
        return ttsTemp
    }

    override fun stop() {
        try {
            tts?.stop()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun destroy() {
        removeTtsStatusListener()
        stop()
        try {
            tts?.shutdown()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun isAvailable(): Boolean {
        return available
    }

    override fun setTtsStatusListener(listener: TtsStatusListener?) {
        ttsStatusListener = listener
    }

    override fun removeTtsStatusListener() {
        ttsStatusListener = null
    }

}
