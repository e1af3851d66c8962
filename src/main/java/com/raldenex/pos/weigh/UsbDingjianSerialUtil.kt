/*
 * Connects to a scale through the first USB serial driver found and its first port, and reports
 * weights to a registered callback. init opens the device, and a SerialInputOutputManager delivers
 * incoming bytes to printByte. printByte extracts the 0102…0304 frame and decodes its ASCII weight
 * field the same way SerialPortManager does. Read errors are uploaded and ask appViewModel to
 * reconnect, but only while retryTime is below ten; the count only grows within an instance. The
 * callback is set separately and cleared in destroy, so data is dropped until setCallBack is
 * called again.
 */
package com.raldenex.pos.weigh

import android.content.Context
import android.hardware.usb.UsbManager
import android.util.Log
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.hoho.android.usbserial.util.SerialInputOutputManager
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.baselib.utils.toHex
import com.raldenex.pos.appViewModel
import java.io.IOException
import logcat.LogPriority
import logcat.logcat

class UsbDingjianSerialUtil {

    private var port: UsbSerialPort? = null
    private var callback: MultiWeighCallback? = null
    private var usbIoManager: SerialInputOutputManager? = null
    /**
     * Counts read errors across reconnects, and limits the reconnect requests to nine.
     */
    private var retryTime = 0


    @Throws(IOException::class)
    fun init(context: Context) {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager?
        val availableDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager)
        logcat(LogPriority.DEBUG) { "Weight:availableDrivers:$availableDrivers" }
        // With no driver, init returns without opening anything, and no readings arrive.
        if (availableDrivers.isEmpty()) return
        val driver = availableDrivers[0]
        // If the device cannot be opened, init returns, leaving port and usbIoManager unset.
        val connection = usbManager!!.openDevice(driver.device) ?: return
        val allPorts = driver.ports
        logcat(LogPriority.DEBUG) { "Weigh:all ports:$allPorts" }
        if (allPorts.isEmpty()) {
            // A driver that has no ports is reported to the remote log, and nothing is opened.
            UploadLogUtil.uploadMessage(tag = "weigh", message = "检测不到串口连接")
            return
        } else {
            port = allPorts.first()
            port?.open(connection)
            // The port uses 9600 baud, 8 data bits, 1 stop bit and no parity, the same as
            // SerialPortManager.
            port?.setParameters(9600, 8, 1, UsbSerialPort.PARITY_NONE)
            usbIoManager = SerialInputOutputManager(port, object : SerialInputOutputManager.Listener {
                // The I/O manager calls this on its own reading thread, so the callback also runs
                // off the main thread.
                override fun onNewData(data: ByteArray?) {
                    printByte(data)
                }

                override fun onRunError(e: Exception?) {
                    UploadLogUtil.uploadMessage(tag = "weigh", message = "onRunError:$e")
                    // The count goes up before the check, so reconnect is requested for counts 1
                    // through 9 and skipped from the tenth error on.
                    retryTime++
                    if (retryTime < 10) {
                        appViewModel.reConnectWeighManagerUsb()
                    }
                }
            })
            // Reading begins only here, after the port is open and configured.
            usbIoManager?.start()
        }
    }

    @Throws(IOException::class)
    fun destroy() {
        // The port is closed before the reader is stopped, and port itself keeps its reference.
        port?.close()
        usbIoManager?.stop()
        usbIoManager = null
        // Clearing the callback makes any late data return early in printByte.
        callback = null
    }

    private fun printByte(byteArray: ByteArray?) {
        byteArray ?: return
        callback ?: return
        val hexString = toHex(byteArray)
        val formatedString = getFormatedString(hexString)
        // An unmatched chunk yields an empty string, which is shorter than 20, so the reading
        // reported is "0" with UNAVAILABLE.
        if (formatedString.length < 20) {
            callback?.onUpdatePrice("0", WeighStatus.UNAVAILABLE)
            return
        }
        // Weight field inside the frame, as hex-encoded ASCII
        val data = formatedString.substring(8, 20)
        val res = hexToAscii(data)
        Log.d("SerialPortManager", "res:$res")
        callback?.onUpdatePrice(res, WeighStatus.AVAILABLE)
    }

    private fun getFormatedString(input: String): String {
        val regex = Regex("(0102.*?0304)")
        return regex.find(input)?.value ?: ""
    }

    private fun hexToAscii(hexString: String): String {
        val output = StringBuilder()
        for (i in hexString.indices step 2) {
            val hex = hexString.substring(i, i + 2)
            val decimal = hex.toInt(16)
            val char = decimal.toChar()
            output.append(char)
        }
        return output.toString()
    }

    fun setCallBack(callback: MultiWeighCallback?) {
        this.callback = callback
    }
}
