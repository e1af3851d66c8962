/*
 * Opens a USB connection to the given device and finds its bulk-in endpoint so bytes can be read
 * from it. initConn must run first: if permission is missing it requests it and returns, otherwise
 * it opens the device, takes interface 0 and its bulk-in endpoint, and claims the interface.
 * readData uses the connection and endpoint fields that initConn sets, and does nothing while
 * either is null. Exceptions in initConn are logged, shown as a toast and uploaded.
 */
package com.raldenex.pos.weigh.dahua

import android.app.PendingIntent
import android.content.Intent
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager

import androidx.core.content.ContextCompat

import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.utils.LL
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.print.util.PrintLogUtil

import java.nio.charset.Charset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DaHuaScale(val device: UsbDevice) {
    private var mUsbManager: UsbManager? = null
    val readJob = CoroutineScope(Dispatchers.IO)
    private var mConnection: UsbDeviceConnection? = null
    private var mUsbInterface: UsbInterface? = null
    private var mEndpointBulkIn: UsbEndpoint? = null
    fun initConn() {
        try {
            // Keeps the third "/"-separated segment of each path, e.g. "/dev/ttyS1" gives "ttyS1",
            // and only logs it. A path without two slashes throws, and the catch below handles it.
            val ar = SerialPortFinder().allDevicesPath.map {
                it.split("/".toRegex())[2]
            }
            LL.e("zss $ar")
            mUsbManager = ContextCompat.getSystemService(BaseApplication.appContext, UsbManager::class.java)
            // The request is asynchronous, so initConn must be called again after permission is
            // granted.
            if (!mUsbManager!!.hasPermission(device)) {
                mUsbManager?.requestPermission(device,
                    PendingIntent.getBroadcast(
                        BaseApplication.appContext,
                        0,
                        Intent("com.example.USB_PERMISSION"),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                LL.e(" peee")
                return
            }
            mConnection = mUsbManager!!.openDevice(device)
            // The lookup runs only once per instance. If there are several bulk-in endpoints, the
            // last one found is kept.
            if (mUsbInterface == null) {
                //通信接口
                mUsbInterface = device.getInterface(0)
                //通信端点
                for (i in 0 until mUsbInterface!!.endpointCount) {
                    val ep = mUsbInterface!!.getEndpoint(i)
                    //其中输出端点用于将数据传输给设备，而输入端点用于从设备接收数据
                    if (ep.type == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.direction == UsbConstants.USB_DIR_IN) {
                        mEndpointBulkIn = ep
                    }
                }
            }
            // Forcing the claim detaches any kernel driver bound to the interface.
            if (mConnection?.claimInterface(mUsbInterface, true) == true) {

            }
        } catch (e: Exception) {
            LL.e("zss $e")
            // Posting to the main dispatcher lets the toast show whichever thread called initConn.
            CoroutineScope(Dispatchers.Main).launch {
                "连接USB打印机失败!$e".showToast()
            }
            PrintLogUtil.uploadLog("连接USB打印机失败!$e")
        }
    }

    private fun readData() {
        if (mConnection == null) return
        if (mEndpointBulkIn == null) return
        // Each pass reads up to 64 bytes with a 1000 ms timeout. A negative result, such as a
        // timeout, is skipped and the read retried.
        Thread {
            while (true) {
                // 创建一个byte数组用于存储读取的数据
                val buffer = ByteArray(64)
                // 从设备读取数据
                //读的
                val bulkTransfer =
                    mConnection!!.bulkTransfer(mEndpointBulkIn!!, buffer, buffer.size, 1000)

                // 检查实际读取的字节数
                if (bulkTransfer >= 0) {
                    // Logs all 64 bytes, including those this read did not fill.
                    LL.e("zss ${buffer.map {
                        it.toString()
                    }}")
                    // 成功从设备读取数据
                    // 将字节转换为字符串
                    val data = String(buffer, 0, bulkTransfer, Charset.defaultCharset())
                    // 打印读取的数据
                    LL.e("zss 接收到数据: $bulkTransfer," + data)
                }
            }
        }.start()
        return
    }

}
