/*
 * Runs WebSocketManager against MockWebServer, with four 503 answers queued and then a WebSocket
 * upgrade. Each init is one connect attempt that takes the next queued answer. Every attempt posts
 * its result under the IS_WEBSOCKET_CONNECTED bus key, and IS_WEBSOCKET_USE_BACKUP turns true
 * after the fourth failure. The first message on the working socket reaches the callback and turns
 * backup off again. sendMessage is then checked end to end through the server's listener.
 */
package com.raldenex.baselib.network

import android.os.Looper
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The print-job socket against a local server: messages reach the callback, failed connects switch the app to
 * polling and a message switches it back. The redial after a failure waits RECONNECT_SPAN (10 s) and is not awaited.
 */
@RunWith(RobolectricTestRunner::class)
class WebSocketManagerTest {
    /**
     * A new server and manager per test; tearDown destroys the manager before it shuts the server
     * down.
     */
    private val server = MockWebServer()
    private val manager = WebSocketManager()

    @After
    fun tearDown() {
        manager.destroy()
        server.shutdown()
    }

    /**
     * Polls every 20 ms for up to 5 s and idles the main looper, so values posted to the bus reach
     * the observers on the main thread.
     */
    private fun awaitMain(condition: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        while (!condition()) {
            check(System.nanoTime() < deadline) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun failedConnectsSwitchToPollingAndAMessageSwitchesBack() {
        val connected = mutableListOf<Boolean>()
        val backup = mutableListOf<Boolean>()
        // observeForever records every value in order, including the false of each failed attempt.
        LiveEventBus.get<Boolean>("IS_WEBSOCKET_CONNECTED").observeForever { connected += it }
        LiveEventBus.get<Boolean>("IS_WEBSOCKET_USE_BACKUP").observeForever { backup += it }
        val fromServer = LinkedBlockingQueue<String>()
        // Answers are used in order: attempts 1 to 4 get 503 and fail the handshake; the fifth
        // gets the upgrade.
        repeat(4) { server.enqueue(MockResponse().setResponseCode(503)) }
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // The server speaks first; this message is what the manager must forward, and it
                // turns polling off.
                webSocket.send("{\"msgType\":\"PRINT\"}")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                fromServer += text
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answers the manager's close with the same code, completing the close when
                // tearDown destroys the manager.
                webSocket.close(code, null)
            }
        }))
        val received = LinkedBlockingQueue<String>()
        manager.setMessageCallBack { received += it }
        val url = server.url("/ws").toString()

        // Calls init again for each attempt instead of waiting for the manager's own redial, and
        // waits for that attempt's connected value before the next.
        for (attempt in 1..4) {
            manager.init(url)
            awaitMain { connected.size == attempt }
        }
        assertEquals(List(4) { false }, connected)
        assertEquals("polling only after the fourth failed connect", listOf(true), backup)

        manager.init(url)
        assertEquals("{\"msgType\":\"PRINT\"}", received.poll(5, TimeUnit.SECONDS))
        // The fifth connected value is true, and backup gains a false after its first true.
        awaitMain { backup.size == 2 && connected.size == 5 }
        assertEquals(listOf(true, false), backup)
        assertEquals(true, connected.last())
        // The open socket accepts the send, and the server's listener puts the text in fromServer.
        assertTrue(manager.sendMessage("ack"))
        assertEquals("ack", fromServer.poll(5, TimeUnit.SECONDS))
    }
}
