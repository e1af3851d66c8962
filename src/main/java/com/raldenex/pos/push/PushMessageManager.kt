/*
 * Sets up Alibaba Cloud push for the app and manages its long-lived connection. init creates a
 * high-importance notification channel on Android O and later, then starts the push SDK, sets the
 * small icon, registers the device and attaches a connection listener that only logs state
 * changes. disConnect and reConnect work on the same SDK control service afterwards, so they
 * expect init to have run first. The class is a Hilt singleton that holds only the application
 * context.
 */
package com.raldenex.pos.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.PushControlService
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.raldenex.pos.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import logcat.logcat

@Singleton
class PushMessageManager @Inject constructor(@ApplicationContext val context: Context) {

    fun init() {
        // On API 26 and later, notifications need an existing channel, so it is created before the
        // SDK starts.
        createNotificationChannel()
        // PushServiceFactory.init must run before the service getters here and in the methods
        // below.
        PushServiceFactory.init(context)
        val pushService: CloudPushService = PushServiceFactory.getCloudPushService()
        pushService.setNotificationSmallIcon(R.mipmap.ic_launcher_s)//消息栏小图标
        pushService.register(context, object : CommonCallback {
            override fun onSuccess(responnse: String) {
                logcat { "connect:onSuccess:$responnse" }
            }

            override fun onFailed(code: String, message: String) {
                logcat { "connect:onFailed:$code" + "code" + message }
            }
        })
        setListener()
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val name: CharSequence = "演示POS"
            val description = "演示POS"
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Recreating a channel with the same id "1" keeps the settings the user has changed.
            val mChannel = NotificationChannel("1", name, importance)
            mChannel.description = description
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            mChannel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * 注册长连通道状态监听，用于监听长连通道的状态
     */
    private fun setListener() {
        PushServiceFactory.getPushControlService()
            .setConnectionChangeListener(object : PushControlService.ConnectionChangeListener {
                override fun onConnect() {
                    logcat { "onConnect" }
                }

                override fun onDisconnect(code: String?, reason: String?) {
                    logcat { "onDisconnect:$code,$reason" }
                }
            })
    }

    /**
     * 断开阿里云
     */
    fun disConnect(){
        logcat { "disConnect" }
        PushServiceFactory.getPushControlService().disconnect()
    }

    /**
     * 重连
     */
    fun reConnect() {
        logcat { "reConnect:entry" }
        val pushControlService = PushServiceFactory.getPushControlService()
        // A disconnected client reconnects at once; if it still reports a connection, the check is
        // repeated after 3 s.
        if (!pushControlService.isConnected) {
            logcat { "reConnect:inner" }
            pushControlService.reconnect()
        } else {
            reConnectLater()
        }
    }

    /**
     * 延时3秒重连
     */
    private fun reConnectLater() {
        logcat { "reConnectLater:entry" }
        // Handler() binds to the calling thread's Looper, so reConnect must be called from a
        // thread that has one, such as the main thread.
        Handler().postDelayed(Runnable {
            val pushControlService = PushServiceFactory.getPushControlService()
            // The client reconnects only if the link dropped during the wait; otherwise nothing
            // happens and no further retry is scheduled.
            if (!pushControlService.isConnected) {
                logcat { "reConnectLater:inner" }
                pushControlService.reconnect()
            }
        }, 3000)
    }
}
