/*
 * Tests TtsHelperImpl on a single-thread executor whose thread is captured, so the test can see
 * when the helper blocks on a CountDownLatch while the engine starts. The test then answers the
 * engine's init listener itself. With Chinese available and SUCCESS, texts are spoken in QUEUE_ADD
 * mode on the kept engine, each completion reaches onPlayDone, and an empty text is not spoken.
 * Without Chinese, or on ERROR, the text still reaches the engine, but the helper reports not
 * available and makes a new engine on the next play.
 */
package com.raldenex.baselib.media.tts

import android.speech.tts.TextToSpeech
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

/** Voice announcements: the engine is made on first use, waited for, and then speaks the text. */
@RunWith(RobolectricTestRunner::class)
class TtsHelperImplTest {
    private lateinit var worker: Thread
    /**
     * The thread factory stores the worker thread so its stack can be inspected; all of the
     * helper's coroutines run on this one thread.
     */
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r).also { worker = it } }
    /**
     * Fields are made per test instance, so each test gets its own executor and helper.
     */
    private val helper = TtsHelperImpl(RuntimeEnvironment.getApplication(), CoroutineScope(executor.asCoroutineDispatcher()))
    private val results = mutableListOf<String>()

    @After
    fun tearDown() = executor.shutdown()

    /**
     * Plain polling for up to 5 s; unlike the other tests' helpers, it does not idle the main
     * looper.
     */
    private fun await(condition: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        while (!condition()) {
            check(System.nanoTime() < deadline) { "timed out" }
            Thread.sleep(10)
        }
    }

    /** Plays [text] on a new engine and lets the engine report [status] once the helper waits for it. */
    private fun playOnNewEngine(text: String, status: Int): TextToSpeech {
        // The engine from before the call, so a new one can be told apart by identity.
        val before = ShadowTextToSpeech.getLastTextToSpeechInstance()
        helper.play(text)
        // Waits until the helper has made a new engine and its worker has a CountDownLatch frame
        // on its stack, so onInit is called only once the helper is waiting for it.
        await {
            ShadowTextToSpeech.getLastTextToSpeechInstance() !== before &&
                worker.stackTrace.any { it.className == CountDownLatch::class.java.name }
        }
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // The test plays the engine: it calls the listener the helper registered, with the chosen
        // status.
        shadowOf(tts).onInitListener.onInit(status)
        return tts
    }

    @Test
    fun speaksOnceTheEngineIsReady() {
        // Lets the shadow engine report Chinese as available; the second test leaves this out.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA)
        helper.setTtsStatusListener(object : TtsStatusListener {
            override fun onPlayDone() { results += "done" }
            override fun onError() { results += "error" }
        })
        val tts = playOnNewEngine("请A001号取餐", TextToSpeech.SUCCESS)
        await { results.size == 1 }
        assertTrue(helper.isAvailable())
        // The empty text adds nothing to spokenTextList, as the list check below shows.
        helper.play("")
        helper.play("请A002号取餐")
        await { results.size == 2 }
        // No new engine is made once the first one is ready.
        assertSame("the ready engine is kept", tts, ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals(listOf("请A001号取餐", "请A002号取餐"), shadowOf(tts).spokenTextList)
        assertEquals(TextToSpeech.QUEUE_ADD, shadowOf(tts).queueMode)
        assertEquals(listOf("done", "done"), results)
    }

    @Test
    fun engineWithoutChineseIsNotAvailableAndIsMadeAgain() {
        val first = playOnNewEngine("请A001号取餐", TextToSpeech.SUCCESS)
        await { shadowOf(first).spokenTextList.isNotEmpty() }
        // Init succeeded, but Chinese was never made available, so the helper reports false.
        assertFalse(helper.isAvailable())
        val second = playOnNewEngine("请A002号取餐", TextToSpeech.ERROR)
        await { shadowOf(second).spokenTextList.isNotEmpty() }
        // The next play made a new engine, and an ERROR init keeps the helper unavailable.
        assertNotSame(first, second)
        assertFalse(helper.isAvailable())
    }
}
