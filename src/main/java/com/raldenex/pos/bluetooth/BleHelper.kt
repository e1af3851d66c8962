/*
 * Configures the FastBle singleton once at app start and wraps two of its queries: connection
 * state by MAC address and a guarded scan cancel. init must run before the other calls, because
 * they all use the same BleManager instance.
 */
package com.raldenex.pos.bluetooth

import android.app.Application
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleScanState
import com.clj.fastble.scan.BleScanRuleConfig
import com.raldenex.baselib.utils.LL

object BleHelper {

    fun init(app: Application) {
        BleManager.getInstance().init(app)

        // Times are in milliseconds: 30 s to connect and 5 s per operation. Writes are split into
        // 20-byte packets, and the reconnect count is 0 with a 10 s interval.
        BleManager.getInstance()
            .enableLog(true)
            .setReConnectCount(0, 10000)
            .setSplitWriteNum(20)
            .setConnectOverTime(30000)
            .setOperateTimeout(5000)

        // Scans stop after 30 s and never connect on their own.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setAutoConnect(false)
            .setScanTimeOut(30000)
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }

    fun isDeviceConnected(mac: String): Boolean {
        return BleManager.getInstance().isConnected(mac)
    }

    fun cancelScan() {
        try {
            // The scan is cancelled only while one is running, and any library exception is logged
            // and swallowed.
            if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
                BleManager.getInstance().cancelScan()
            }
        } catch (e: Exception) {
            LL.e(e.toString())
        }
    }
}
