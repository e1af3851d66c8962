/*
 * Starts, binds and stops the app's background services and keeps their handles in appViewModel.
 * startAllService sends each service through startServiceCorrectly, which starts it (as a
 * foreground service from Android O on) and then binds it. The connection callbacks write the
 * bound interface into appViewModel, or set it to null on disconnect. On Sunmi devices the inner
 * printer is bound through InnerPrinterManager, and its callback fills or clears
 * appViewModel.sunmiPrinterService the same way. stopAllService stops the WebSocket and BLE
 * services and unbinds the printer on Sunmi devices.
 */
package com.raldenex.pos.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.service.WebSocketService
import com.raldenex.baselib.utils.LL
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.pos.IBleServiceInterface
import com.raldenex.pos.ISunmiScanInterface
import com.raldenex.pos.MainApplication
import com.raldenex.pos.appViewModel
import com.raldenex.pos.bluetooth.BleHelper
import com.raldenex.pos.utils.DeviceInfoUtil
import com.sunmi.peripheral.printer.InnerPrinterCallback
import com.sunmi.peripheral.printer.InnerPrinterManager
import com.sunmi.peripheral.printer.SunmiPrinterService
import logcat.logcat

object ServiceHelper {

    const val CHANNEL_BLE = "channel_ble"
    const val CHANNEL_WEBSOCKET = "channel_websocket"

    /**
     * These are integer channel ids; getNotification turns them into strings, so 2000 becomes
     * channel id "2000".
     */
    const val CHANNEL_BLE_ID = 2000
    const val CHANNEL_WEBSOCKET_ID = 2001

    /**
     * This application context is used for every start, bind and system-service call here, and it
     * is read when this object is first initialised.
     */
    val app = MainApplication.instance

    /**
     * 创建前台服务所需的通知
     */
    fun getNotification(channelId: Int, channelName: String): Notification {
        // Android keeps one channel per id, so calling this again with the same id does not add a
        // second channel.
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(
            NotificationChannel(
                channelId.toString(),
                channelName,
                NotificationManager.IMPORTANCE_LOW
            )
        )
        // The notification sets no title, text or icon; it only names the channel created above.
        return Notification.Builder(app, channelId.toString()).build()
    }

    /**
     * 启动所有服务
     */
    fun startAllService() {
        // BleHelper is initialised before the BLE service is started and bound.
        BleHelper.init(app)
        startBleService()
        startWebSockedService()
        startSunmiScannerService()
        if (DeviceInfoUtil.isSunmiDevice()) {
            InnerPrinterManager.getInstance()
                .bindService(app, sunmiInnerPrinterCallback)
            // When a WEBSOCKET_SERVICE_ON_DESTROY event is posted, the printer is unbound;
            // observeForever keeps this observer registered with no lifecycle owner.
            LiveEventBus.get<String>("WEBSOCKET_SERVICE_ON_DESTROY").observeForever {
                unbindSunmi()
            }
        }
    }

    /**
     * 停止所有服务
     */
    fun stopAllService() {
        val instance = MainApplication.instance
        instance.stopService(Intent(instance, WebSocketService::class.java))
        instance.stopService(Intent(instance, BleService::class.java))
        if (DeviceInfoUtil.isSunmiDevice()) {
            unbindSunmi()
        }
    }

    fun unbindSunmi() {
        // The handle is cleared before unbinding, so callers see null at once instead of waiting
        // for onDisconnected.
        appViewModel.sunmiPrinterService = null
        InnerPrinterManager.getInstance().unBindService(app, sunmiInnerPrinterCallback)
    }

    private fun startBleService() {
        val bleService = Intent(app, BleService::class.java)
        startServiceCorrectly(bleService, { _, iBinder ->
            appViewModel.bleService = IBleServiceInterface.Stub.asInterface(iBinder)
        }, {
            appViewModel.bleService = null
        })
    }

    private fun startWebSockedService() {
        val websocketService = Intent(app, WebSocketService::class.java)
        // wsUrl is null when neither a brand id nor a shop id is set, and it is passed to the
        // service unchanged.
        val wsUrl = WsUrlUtil.getWsUrl()
        websocketService.logcat { "wsUrl = $wsUrl" }
        websocketService.apply {
            putExtra("ARG_WEBSOCKET_URL", wsUrl)
            putExtra("ARG_HEART_BEAT_TEXT", "{\"msgType\":\"HEART_BEAT\"}")
        }
        // The BLE and scanner services are wrapped with AIDL Stub.asInterface, but this one
        // returns its own binder class, and getService on that binder gives the service object.
        startServiceCorrectly(websocketService, { _, iBinder ->
            appViewModel.websocketService = (iBinder as WebSocketService.WebSocketBinder).getService()
        }, {
            appViewModel.websocketService = null
        })
    }

    private fun startSunmiScannerService() {
        val sunmiScannerService = Intent()
        // The package and action pick the Sunmi scanner app's service; on a device without that
        // package, any exception thrown by the start call is caught in startServiceCorrectly.
        sunmiScannerService.setPackage("com.sunmi.scanner")
        sunmiScannerService.action = "com.sunmi.scanner.IScanInterface"
        startServiceCorrectly(sunmiScannerService, { _, iBinder ->
            appViewModel.sunmiScannerService = ISunmiScanInterface.Stub.asInterface(iBinder)
        }, {
            appViewModel.sunmiScannerService = null
        })
    }

    private fun startServiceCorrectly(
        intent: Intent,
        onServiceConnected: (ComponentName?, IBinder?) -> Unit,
        onServiceDisconnected: (ComponentName?) -> Unit
    ) {
        try {
            // From Android O on, the service must call startForeground after
            // startForegroundService, and getNotification supplies the notification for that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                MainApplication.instance.startForegroundService(intent)
            } else {
                MainApplication.instance.startService(intent)
            }
            // Because the service was started first, it keeps running after unbinding until it is
            // stopped; BIND_AUTO_CREATE creates it if the start has not done so yet.
            MainApplication.instance.bindService(
                intent,
                object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                        onServiceConnected.invoke(name, service)
                        LL.d("onServiceConnected: $name")
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {
                        onServiceDisconnected.invoke(name)
                        LL.e("onServiceDisconnected: $name")
                    }
                },
                Context.BIND_AUTO_CREATE
            )
        } catch (e: Exception) {
            // Any failure, such as a missing service or a start the system refuses, is uploaded
            // and swallowed, so startAllService still goes on to the next service.
            UploadLogUtil.uploadThrowable("startServiceCorrectly", e)
        }
    }

    /**
     * The same callback object is passed to both bindService and unBindService.
     */
    private val sunmiInnerPrinterCallback: InnerPrinterCallback = object : InnerPrinterCallback() {
        override fun onConnected(service: SunmiPrinterService?) {
            appViewModel.sunmiPrinterService = service
        }

        override fun onDisconnected() {
            appViewModel.sunmiPrinterService = null
        }
    }

}
