/*
 * Keeps a WebSocket connection in an Android service. Start intents pass a URL and heartbeat text
 * to the injected wsManager, and every incoming message is forwarded to wsMessageHandler. On
 * Android O and later, onCreate puts the service in the foreground. Bound clients reach the
 * instance through WebSocketBinder to call reConnect, and onDestroy releases both injected objects
 * before posting a stop event.
 */
package com.raldenex.baselib.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.network.WebSocketManager
import com.raldenex.baselib.network.WebsocketMessageHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logcat.logcat

@AndroidEntryPoint
class WebSocketService : Service() {

    companion object {
        // 传入的WebSocket地址
        const val ARG_WEBSOCKET_URL = "ARG_WEBSOCKET_URL"

        // 传入的WebSocket心跳文
        const val ARG_HEART_BEAT_TEXT = "ARG_HEART_BEAT_TEXT"

        // 前台服务通知ID
        const val CHANNEL_WEBSOCKET_ID: Int = 2001

        // 前台服务通知渠道名称
        const val CHANNEL_WEBSOCKET = "channel_websocket"
    }

    // WebSocket管理
    @Inject
    lateinit var wsManager: WebSocketManager

    // 服务返回消息管理
    @Inject
    lateinit var wsMessageHandler: WebsocketMessageHandler

    private lateinit var mBinder: WebSocketBinder;

    //    建立通知对象，并提交至系统通知列表
    private var notification: Notification? = null

    /**
     * Built once per service instance, so every onBind hands out the same binder.
     */
    init {
        mBinder = WebSocketBinder()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }

    override fun onCreate() {
        super.onCreate()
        logcat { "onCreate" }

        // Notification channels exist only from API 26, so older devices skip the foreground step
        // and run it as a plain started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = getNotification(this, CHANNEL_WEBSOCKET_ID, CHANNEL_WEBSOCKET)
            notification?.also {
                startForeground(CHANNEL_WEBSOCKET_ID, it)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // After a sticky restart the intent can be null; both extras are then null and no
        // connection is opened.
        initWebSocketManager(intent?.getStringExtra(ARG_WEBSOCKET_URL), intent?.getStringExtra(ARG_HEART_BEAT_TEXT))
        return Service.START_STICKY
    }

    private fun initWebSocketManager(wsUrl: String?, heartBeatText: String?) {
//      设置心跳数据文本
        heartBeatText?.also { wsManager.setHeartBeatText(it) }
        // The heartbeat text is applied before this check, so a start without a URL still updates
        // it.
        if (wsUrl.isNullOrEmpty()) {
            return
        }

//       初始化WebSocket
        wsManager.init(wsUrl)

//        监听WebSocket发的所有消息
        wsManager.setMessageCallBack {
            wsMessageHandler.handleMessage(it)
        }
    }

    /**
     * 重连
     */
    fun reConnect(newWsUrl: String?) {
        // A null or empty URL leaves the current connection running untouched.
        if (newWsUrl.isNullOrEmpty()) {
            return
        }

//      销毁
        wsManager.destroy()

//       初始化WebSocket
        wsManager.init(newWsUrl)

//        监听WebSocket发的所有消息
        wsManager.setMessageCallBack {
            wsMessageHandler.handleMessage(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        logcat { "onDestroy" }

        wsManager.destroy()
        wsMessageHandler.destroy()

        // The empty string carries no data; observers of this key only react to the event itself.
        LiveEventBus.get<String>("WEBSOCKET_SERVICE_ON_DESTROY").post("")
    }

    fun getNotification(context: Context, channelId: Int, channelName: String): Notification {
        val notification: Notification
        //获取通知管理器
        val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel ID is the notification ID as text, so the channel is "2001".
        val notificationChannel: NotificationChannel? = NotificationChannel(channelId.toString(), channelName, NotificationManager.IMPORTANCE_LOW)
        notificationManager.createNotificationChannel(notificationChannel!!)
        notification = Notification.Builder(context, channelId.toString())
                .build()
        return notification
    }

    inner class WebSocketBinder : Binder() {
        fun getService(): WebSocketService {
            return this@WebSocketService
        }
    }
}
