/*
 * Drives a USB-attached printer through Android's USB host API. initConnection checks permission,
 * opens the device, picks a bulk OUT endpoint on interface 0 and claims that interface.
 * sendDataToPrinter then pushes bytes to that endpoint in bulk transfers of at most 1024 bytes.
 * The interface, endpoint and connection are shared fields, and isConnected needs all three to be
 * set. A failed send closes the connection, reconnects and retries once, while afterSendData does
 * nothing, so the device stays open between jobs.
 */
package com.raldenex.pos.print.printer

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import androidx.core.content.ContextCompat
import com.raldenex.baselib.base.BaseApplication
import com.raldenex.pos.appViewModel
import com.raldenex.pos.print.model.PrinterConfig
import com.raldenex.pos.print.printerManager.PrinterHelper
import com.raldenex.pos.print.util.PrintLogUtil

const val ACTION_USB_PERMISSION = "com.example.USB_PERMISSION"

class UsbPrinter(val device: UsbDevice, config: PrinterConfig) : AbstractPrinter(config) {
    private var mUsbInterface: UsbInterface? = null
    private var mEndpointBulkOut: UsbEndpoint? = null
    private var mConnection: UsbDeviceConnection? = null


    override fun initConnection(isShowToast: Boolean): Boolean {
        try {
            val usbManager = ContextCompat.getSystemService(
                BaseApplication.appContext,
                UsbManager::class.java
            )
            if (usbManager == null) {
                showToastAndUpload("连接打印机失败! 请重试!(UsbManager is null)")
                return false
            }

            // Without permission, the device is dropped from PrinterHelper.repo and a permission
            // recheck is started; the callback passed here only logs.
            if (!usbManager.hasPermission(device)) {
                showToastAndUpload("连接打印机失败!请先授权")
                PrinterHelper.repo.removeUsbPrinter(device)
                appViewModel.checkAllUsbPermissions {
                    PrintLogUtil.d("checkAllUsbPermissions")
                }
                return false
            }


            mConnection = usbManager.openDevice(device)
            // The endpoint scan runs only when no interface is cached; closeConnection clears it,
            // so every reconnect scans again.
            if (mUsbInterface == null) {
                // Locate the bulk OUT endpoint on the first interface
                mUsbInterface = device.getInterface(0)
                val count: Int = mUsbInterface!!.endpointCount
                // If several endpoints are bulk OUT, the last one wins; if none is,
                // mEndpointBulkOut stays null and isConnected reports false even when the claim
                // succeeds.
                for (i in 0 until count) {
                    val endpoint: UsbEndpoint = mUsbInterface!!.getEndpoint(i)
                    if (endpoint.type == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.direction == UsbConstants.USB_DIR_OUT) {
                        mEndpointBulkOut = endpoint
                    }
                }
            }

            // The force flag makes the claim detach any kernel driver bound to the interface; a
            // null connection from openDevice makes this comparison false and takes the failure
            // branch.
            if (mConnection?.claimInterface(mUsbInterface, true) == true) {
                return true;
            } else {
                showToastAndUpload("USB打印机连接不稳定,请尝试拔插数据线或重启打印机!")
                return false;
            }

        } catch (e: java.lang.Exception) {
            showToastAndUpload("连接USB打印机失败!" + e)
        }

        return false
    }

    override fun isConnected(): Boolean {
        return mConnection != null && mEndpointBulkOut != null && mUsbInterface != null
    }


    override fun afterSendData() {

    }

    override fun closeConnection() {

        try {
            mEndpointBulkOut = null
            // The interface is released before the connection is closed, because releaseInterface
            // works through that open connection.
            if (mConnection != null && mUsbInterface != null) {
                mConnection?.releaseInterface(mUsbInterface)
            }
            mUsbInterface = null

            mConnection?.close()
        } catch (e: java.lang.Exception) {
            PrintLogUtil.uploadLog("failed to close Usb connection,$e")
        }
    }


    override fun sendDataToPrinter(byteArray: ByteArray): Boolean {
        var isSendSuccess = sendDataToPrinterInner(byteArray)
        if (!isSendSuccess) {
            closeConnection()
            initConnection()
            isSendSuccess = sendDataToPrinterInner(byteArray)
            PrintLogUtil.d("sendDataToPrinterInner:isSendSuccess$isSendSuccess")
        }
        return isSendSuccess
    }


    private fun sendDataToPrinterInner(data: ByteArray): Boolean {

        try {
            // 定义每块的大小
            val chunkSize = 1024
            // Timeout in milliseconds for each bulk transfer, not for the whole job.
            val timeout = 10000
            return sendDataInChunks(data, chunkSize, timeout)
        } catch (e: java.lang.Exception) {
            showToastAndUpload("USB打印失败!" + e)
        }
        return false
    }

    /**
     * For example, 2500 bytes with chunkSize 1024 go out as chunks of 1024, 1024 and 452, at
     * offsets 0, 1024 and 2048.
     */
    private fun sendDataInChunks(data: ByteArray, chunkSize: Int, timeout: Int): Boolean {
        var offset = 0
        val dataSize = data.size

        // Both fields are read once, so every chunk in this call goes through the same connection
        // and endpoint.
        val connection = mConnection
        val bulkOut = mEndpointBulkOut

        while (offset < dataSize) {
            // 计算当前块的实际大小
            val currentChunkSize = minOf(chunkSize, dataSize - offset)
            val chunk = data.copyOfRange(offset, offset + currentChunkSize)

            // 发送当前块到打印机
            val bytesWritten = connection?.bulkTransfer(bulkOut, chunk, chunk.size, timeout)

            // 检查发送失败的情况
            if (bytesWritten == null || bytesWritten < 0) {
                // A null connection gives a null result, and a failed or timed-out transfer gives
                // a negative count; either one aborts with false after earlier chunks were already
                // sent, and the caller's retry resends the whole array.
                return false
            }
            // 更新偏移量
            offset += currentChunkSize
        }
        return true
    }

}
