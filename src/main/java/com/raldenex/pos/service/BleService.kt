/*
 * Runs a foreground Android service that connects to a Bluetooth LE barcode scanner by MAC
 * address, subscribes to its indicate-capable characteristics and rebuilds scanned codes from
 * incoming chunks. Bound clients use the binder stub to start a connection or to ask whether one
 * exists. Connection callbacks publish numeric status values to appViewModel and set or clear
 * connectedDevice. Every indication is processed on one single-thread dispatcher, which appends to
 * the shared mCode buffer. sendCode then posts the code on one of two LiveEventBus channels,
 * clears the buffer and stamps lastSendResultTime.
 */
package com.raldenex.pos.service

import android.app.Service
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_INDICATE
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleIndicateCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldenex.baselib.utils.CodeTypes
import com.raldenex.baselib.utils.CoroutineScopeFactory
import com.raldenex.baselib.utils.belongsToType
import com.raldenex.pos.IBleServiceInterface
import com.raldenex.pos.appViewModel
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import logcat.logcat
import java.util.concurrent.Executors

/**
 * 蓝牙扫码枪。
 */
class BleService : Service() {
    val ioScope = CoroutineScopeFactory.createScope()
    /**
     * The single thread runs buffer appends and sendCode calls from indications one at a time and
     * in arrival order. It is closed in onDestroy.
     */
    private val codeDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val stub = object : IBleServiceInterface.Stub() {
        override fun isBleConnected(): Boolean {
            // connectedDevice is set in handleOnConnected and cleared on connect failure or
            // disconnect, so this is true only between those callbacks.
            return connectedDevice != null
        }

        override fun startConnect(mac: String) {
            connectByMac(mac)
        }
    }

    override fun onCreate() {
        super.onCreate()
        logcat() { "onCreate" }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(
                2000, ServiceHelper.getNotification(
                    2000, "channel_ble"
                )
            )
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return stub
    }

    override fun onStartCommand(intent: Intent?, flag: Int, startId: Int): Int {
        logcat { "onStartCommand" }
        // START_STICKY lets the system recreate the service after it is killed, but nothing
        // reconnects until a client calls startConnect again.
        return START_STICKY
    }

    private fun connectByMac(mac: String?) {
        if (mac == null) return
        if (!BleManager.getInstance().isBlueEnable) {
            BleManager.getInstance().enableBluetooth()
        }
        BleManager.getInstance().connect(mac, object : BleGattCallback() {
            override fun onStartConnect() {
                // Status values passed from these callbacks are 1 on start, -1 on failure, 2 on
                // success and 3 on disconnect.
                appViewModel.setBleStatus(1, mac)
                logcat { "connectByMac:onStartConnect " }
            }

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                logcat { "onConnect ${bleDevice.name} Failed: exception:$exception" }
                appViewModel.setBleStatus(-1, mac)
                connectedDevice = null
            }

            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                logcat { "onConnectSuccess deviceName: ${bleDevice.name}" }
                // handleOnConnected runs before status 2 is published, so observers reacting to
                // success already see connectedDevice set.
                handleOnConnected(bleDevice, gatt)
                appViewModel.setBleStatus(2, bleDevice.mac)
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                logcat { "onDisConnected ${bleDevice.name}" }
                appViewModel.setBleStatus(3, bleDevice.mac)
                connectedDevice = null
            }
        })
    }

    var connectedDevice: BleDevice? = null
    fun handleOnConnected(bleDevice: BleDevice?, gatt: BluetoothGatt?) {
        if (bleDevice == null) return
        if (gatt == null) return
        connectedDevice = bleDevice
        // Every service is walked, and each characteristic whose property bits include
        // PROPERTY_INDICATE gets its own subscription. All of them append to the same mCode
        // buffer.
        gatt.services.forEach { s ->
            // 只订阅支持 indicate 的特征值
            s.characteristics
                .filter { (it.properties and PROPERTY_INDICATE) > 0 }
                .forEachIndexed { index, chara ->
                    logcat { "cur chara index:$index " }
                    indicate(
                        bleDevice, chara.service.uuid.toString(), chara.uuid.toString()
                    )
                }
        }
    }

    private fun indicate(bleDevice: BleDevice, serviceUUID: String, charaUUID: String) {
        BleManager.getInstance().indicate(bleDevice,
            serviceUUID,
            charaUUID,
            false,
            object : BleIndicateCallback() {

                override fun onIndicateSuccess() {
                    logcat { "onIndicateSuccess ${bleDevice.name}" }
                }

                override fun onIndicateFailure(exception: BleException?) {
                    logcat { "onIndicateFailure ${bleDevice.name}: exception:$exception" }
                }

                override fun onCharacteristicChanged(data: ByteArray?) {
                    if (data == null) return
                    // 上次发送结果后 1 秒内的数据忽略
                    if (System.currentTimeMillis() - lastSendResultTime < 1000) return
                    // The read of lastSendResultTime happens on the callback thread, but the
                    // append runs later on codeDispatcher.
                    ioScope.launch(codeDispatcher) {
                        try {
                            // If the block exceeds 300 ms, the timeout exception lands in the
                            // catch below, which flushes whatever is already buffered. Any other
                            // exception there also triggers a flush.
                            withTimeout(300) {
                                var c = String(data)
                                // 遇到换行/回车表示一次扫码结束
                                var finished = false
                                // For the chunk "ABC\r\n", splitting on \n leaves "ABC\r" and
                                // splitting on \r leaves "ABC". By the time the \n\r check runs,
                                // both characters are already gone. Text after the first
                                // terminator in a chunk is discarded.
                                if (c.contains("\n")) {
                                    c = c.split("\n")[0]
                                    finished = true
                                }
                                if (c.contains("\r")) {
                                    c = c.split("\r")[0]
                                    finished = true
                                }
                                if (c.contains("\n\r")) {
                                    c = c.split("\n\r")[0]
                                    finished = true
                                }
                                // Chunks without a terminator accumulate. For example, "12"
                                // followed by "34\n" builds "1234" and then sends it.
                                mCode += c
                                if (finished) sendCode()
                            }
                        } catch (ignore: Exception) {
                            // 超时后直接发送已收到的内容
                            sendCode()
                        }
                    }
                }
            })
    }

    private var mCode = ""
    private var lastSendResultTime: Long = 0
    fun sendCode() {
        // A chunk made only of a terminator leaves the buffer empty, so nothing is posted and
        // lastSendResultTime is not updated.
        if (mCode.isEmpty()) return
        when {
            // Codes of the ORDER type are posted trimmed on their own channel. All other codes are
            // posted unchanged. Both branches start the one-second ignore window.
            mCode.belongsToType(CodeTypes.ORDER) -> {
                LiveEventBus.get<String>("event_scan_to_finish_order").post(mCode.trim())
                lastSendResultTime = System.currentTimeMillis()
                mCode = ""
            }
            else -> {
                LiveEventBus.get<String>("EVENT_BLE_CODE_DETECTED").post(mCode)
                lastSendResultTime = System.currentTimeMillis()
                mCode = ""
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BleManager.getInstance().disconnect(connectedDevice)
        codeDispatcher.close()
    }
}
