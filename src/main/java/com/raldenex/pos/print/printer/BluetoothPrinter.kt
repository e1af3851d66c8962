/*
 * Sends print data to a paired Bluetooth printer over an insecure RFCOMM socket. initConnection
 * opens the socket to bluetoothDevice and keeps its streams, and isConnected checks that the
 * adapter, the socket and the output stream are all usable. sendDataToPrinter writes through the
 * output stream, and after one failure it closes, reconnects and retries once. closeConnection
 * closes the streams before the socket.
 */
package com.raldenex.pos.print.printer

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.print.model.PrinterConfig
import com.raldenex.pos.print.util.PrintLogUtil
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import logcat.LogPriority
import logcat.logcat

class BluetoothPrinter(
    val bluetoothDevice: BluetoothDevice,
    config: PrinterConfig
) : AbstractPrinter(config) {

    /**
     * Service record UUID passed to createInsecureRfcommSocketToServiceRecord when opening the
     * socket.
     */
    private val mUUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    private var mSocket: BluetoothSocket? = null

    private var inputStream: InputStream? = null

    private var outputStream: OutputStream? = null

    override fun initConnection(isShowToast: Boolean): Boolean {
        try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (!bluetoothAdapter.isEnabled) {
                // The enable request does not wait, so the current job fails; later jobs can
                // connect once the adapter is on.
                bluetoothAdapter.enable()
                if (isShowToast) {
                    showToastAndUpload("蓝牙未打开,正在开启蓝牙...")
                }
                return false
            }
            //检查设备地址
            if (!BluetoothAdapter.checkBluetoothAddress(bluetoothDevice.address)) {
                if (isShowToast) {
                    showToastAndUpload("打印机连接失败! 请检查打印机蓝牙地址!")
                }
                return false
            }

            if (BluetoothAdapter.checkBluetoothAddress(bluetoothDevice.address)) {
                mSocket =
                    bluetoothDevice.createInsecureRfcommSocketToServiceRecord(mUUID)
                // connect blocks until the link is up or throws; a throw lands in the catch and
                // returns false.
                mSocket?.connect()
                inputStream = mSocket?.inputStream
                outputStream = mSocket?.outputStream
            }
            return true
        } catch (e: Exception) {
            // Unlike showToastAndUpload, this toast needs both the call's flag and the config
            // flag.
            if (isShowToast && config.isShowToast) {
                "连接蓝牙打印机失败!".showToast()
            }
            PrintLogUtil.uploadLog("连接蓝牙打印机失败!$e")
            return false
        }
    }

    override fun isConnected(): Boolean {

        val isSocketConnected = mSocket?.isConnected ?: false
        logcat(LogPriority.DEBUG) { "isSocketConnected:$isSocketConnected" }
        // All four must hold; the output stream check matters because closeIO clears the stream.
        return BluetoothAdapter.getDefaultAdapter().isEnabled && mSocket != null && isSocketConnected && outputStream != null
    }

    override fun closeConnection() {
        try {
            closeIO()
            mSocket?.close()
            mSocket = null
        } catch (e: Exception) {
            PrintLogUtil.uploadLog("BluetoothPrinter closeConnection failed ${e}")
        }
    }

    /**
     * No-op, so the socket stays open between jobs and later jobs reuse it.
     */
    override fun afterSendData() {

    }

    override fun afterSendTestData() {

    }

    override fun sendDataToPrinter(byteArray: ByteArray): Boolean {
        //第一次发送
        var isSendSuccess = sendDataToPrinterInner(byteArray)
        //第一次发送失败,关闭连接,并重新连接,再次发送
        if (!isSendSuccess) {
            // The result of initConnection is ignored; if reconnecting failed, outputStream is
            // null and the retry returns false.
            closeConnection()
            initConnection()
            //第二次发送
            isSendSuccess = sendDataToPrinterInner(byteArray)
            PrintLogUtil.d("sendDataToPrinterInner:isSendSuccess${isSendSuccess}")
        }
        if (!isSendSuccess) {
            // On a false return consumeMessage shows its own failure toast as well.
            showToastAndUpload("蓝牙打印失败!")
        }
        return isSendSuccess
    }

    /**
     * 发送数据给打印机
     * return 是否发送成功
     */
    private fun sendDataToPrinterInner(byteArray: ByteArray): Boolean {
        try {
            // A missing stream counts as a failed send without throwing, which triggers the
            // reconnect path.
            val stream = outputStream ?: return false
            stream.write(byteArray, 0, byteArray.size)
            stream.flush()
            return true
        } catch (e: Exception) {
            PrintLogUtil.uploadLog("蓝牙打印失败!$e")
            return false
        }
    }

    /**
     * 关闭Socket流
     */
    private fun closeIO() {
        // Clearing the references makes isConnected false and makes later sends fail fast.
        outputStream?.close()
        inputStream?.close()
        outputStream = null
        inputStream = null
    }
}
