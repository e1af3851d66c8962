/*
 * Keeps one OkHttp WebSocket open to a given URL, with its own heartbeat and silence watchdog on
 * top of OkHttp pings. Two loops start at construction: one sends heartBeatText every 10 s, and
 * another checks every 6 s whether anything arrived in the last 45 s and reconnects if not.
 * Incoming text refreshes that timestamp, goes to the message callback and posts connection status
 * on LiveEventBus. Failures schedule a reconnect that closes the socket, waits 10 s and calls init
 * again with the stored URL.
 */
package com.raldenex.baselib.network

import android.util.Log
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.UploadLogUtil
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

@Singleton
class WebSocketManager @Inject constructor() {

    companion object {
        const val RECONNECT_SPAN = 10_000L
        const val SEND_HEAT_BEAT_SPAN = 10_000L
        const val CHECK_HEAT_BEAT_SPAN = 6_000L
        const val LOSS_SERVE_HEAT_BEAT_THRESHOLD = 45_000L
    }


    private var webSocket: WebSocket? = null
    private val ioScope = CoroutineScopeFactory.createScope()
    private var sendHeartJob: Job? = null
    private var checkHeartJob: Job? = null
    private var heartBeatText: String = "{\"msgType\":\"HEART_BEAT\"}"
    /**
     * Set at construction so the watchdog does not reconnect before the first init.
     */
    private var lastHeartBeatTime: Long = System.currentTimeMillis()
    private var reConnectJob: Job? = null
    private var url = ""
    private var messageCallBack: (msg: String) -> Unit = {}
    /**
     * Counts init calls since the last received message. After four inits with no message, the
     * next failure also posts the backup flag.
     */
    private var repeatTime = 0

    init {
        initHeartBeat()
        initCheckHeartBeat()
    }

    fun init(url: String) {
        if (url.isEmpty()) return
        UploadLogUtil.addLogToPush("websocket","init:$url")
        repeatTime += 1
        // Gives the new socket a full 45 s before the watchdog treats it as silent.
        lastHeartBeatTime = System.currentTimeMillis()
        // Drops a pending delayed reconnect, so an explicit init is not followed by another one.
        reConnectJob?.cancel()
        this.url = url
        val client = OkHttpClient.Builder()
            .pingInterval(10, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder().url(url).build()
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                Log.e("network", "websocket onMessage: $text ")
                // Any message counts as proof of life, not only heartbeat replies.
                lastHeartBeatTime = System.currentTimeMillis()
                messageCallBack.invoke(text)
                LiveEventBus.get<Boolean>("IS_WEBSOCKET_CONNECTED").post(true)
                LiveEventBus.get<Boolean>("IS_WEBSOCKET_USE_BACKUP").post(false)
                repeatTime = 0
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                UploadLogUtil.uploadThrowable("websocket",t)
                reConnect()
                LiveEventBus.get<Boolean>("IS_WEBSOCKET_CONNECTED").post(false)
                // after repeated failed attempts, switch to the backup channel
                if (repeatTime > 3) {
                    LiveEventBus.get<Boolean>("IS_WEBSOCKET_USE_BACKUP").post(true)
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                UploadLogUtil.addLogToPush("websocket","onClosed:$code ___$reason ")

                LiveEventBus.get<Boolean>("IS_WEBSOCKET_CONNECTED").post(false)
            }
        })
    }


    fun setHeartBeatText(text:String){
        heartBeatText = text
    }

    private fun initHeartBeat() {
        sendHeartJob = ioScope.launch {
            while (isActive) {
                // Sends nothing while webSocket is null, for example during the 10 s reconnect
                // wait.
                webSocket?.send(heartBeatText)
                delay(SEND_HEAT_BEAT_SPAN)
            }
        }
    }

    private fun initCheckHeartBeat() {
        checkHeartJob?.cancel()
        checkHeartJob = ioScope.launch {
            while (isActive) {
                try {
                    val current = System.currentTimeMillis()
                    // Because checks run every 6 s, a silent connection is noticed between 45 and
                    // about 51 s after its last message.
                    if (current - lastHeartBeatTime > LOSS_SERVE_HEAT_BEAT_THRESHOLD) {
                        reConnect()
                    }
                } catch (e: Throwable) {
                    UploadLogUtil.uploadThrowable("websocket",e)
                }
                delay(CHECK_HEAT_BEAT_SPAN)
            }
        }
    }

    private fun reConnect() {
        // Only one reconnect runs at a time, so calls from onFailure and the watchdog during the
        // wait are ignored.
        if (reConnectJob?.isActive == true) {
            return
        }
        reConnectJob = ioScope.launch {
            try {
                UploadLogUtil.addLogToPush("websocket","reConnect: inner")
                webSocket?.close(1000, "")
                // Cleared before the wait, so heartbeats and sendMessage skip sending until init
                // sets a new socket.
                webSocket = null
                delay(RECONNECT_SPAN)
            } catch (e: Exception) {
                UploadLogUtil.uploadThrowable("websocket",e)
                // Cancelling the job during delay throws a CancellationException, which lands
                // here, so init is skipped.
                return@launch
            }

            try {
                init(url)
            } catch (e: Exception) {
                UploadLogUtil.uploadThrowable("websocket",e)
            }
        }
    }

    fun setMessageCallBack(wsMsgCallBack: (msg: String) -> Unit) {
        messageCallBack = wsMsgCallBack
    }

    fun sendMessage(msg: String): Boolean {
        // Returns false when there is no socket.
        return webSocket?.send(msg) ?: false
    }

    fun destroy() {
        // The heartbeat and watchdog loops start only in the constructor, so after destroy a later
        // init gets neither.
        messageCallBack = {}
        sendHeartJob?.cancel()
        checkHeartJob?.cancel()
        reConnectJob?.cancel()
        webSocket?.close(1000, "")
        webSocket = null
    }
}
