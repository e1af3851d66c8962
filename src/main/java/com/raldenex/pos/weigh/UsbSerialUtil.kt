/*
 * Connects to a scale over USB serial with the same setup and retry rules as
 * UsbDingjianSerialUtil, but decodes another frame format. Each chunk is hex-encoded and must
 * start or end with the 0a0d marker. printByte strips the marker and keeps the second hex char of
 * each byte, which for ASCII digits is the digit itself. It parses them as an integer and divides
 * by 1000. The callback field is read on each chunk, so setCallBack takes effect for the next
 * data.
 */
package com.raldenex.pos.weigh

import android.content.Context
import android.hardware.usb.UsbManager
import com.alibaba.sdk.android.tbrest.utils.LogUtil
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber
import com.hoho.android.usbserial.util.SerialInputOutputManager
import com.raldenex.baselib.utils.UploadLogUtil
import com.raldenex.baselib.utils.toHex
import com.raldenex.pos.appViewModel
import java.io.IOException
import logcat.LogPriority
import logcat.logcat

class UsbSerialUtil {

    /**
     * The marker is matched as lowercase hex, so it matches only when toHex emits lowercase.
     */
    private val daHuaHead = "0a0d"

    private var port: UsbSerialPort? = null
    private var callback: MultiWeighCallback? = null
    private var usbIoManager: SerialInputOutputManager? = null
    private var retryTime = 0


    @Throws(IOException::class)
    fun init(context: Context) {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager?
        val availableDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager)
        logcat(LogPriority.DEBUG) { "Weight:availableDrivers:$availableDrivers" }
        if (availableDrivers.isEmpty()) return
        val driver = availableDrivers[0]
        val connection = usbManager!!.openDevice(driver.device) ?: return
        val allPorts = driver.ports
        logcat(LogPriority.DEBUG) { "Weigh:all ports:$allPorts" }
        if (allPorts.isEmpty()) {
            UploadLogUtil.uploadMessage(tag = "weigh", message = "检测不到串口连接")
            return
        } else {
            port = allPorts.first()
            port?.open(connection)
            port?.setParameters(9600, 8, 1, UsbSerialPort.PARITY_NONE)
            usbIoManager = SerialInputOutputManager(port, object : SerialInputOutputManager.Listener {
                override fun onNewData(data: ByteArray?) {
                    // The current field value is passed on each chunk, so a callback cleared by
                    // destroy is seen as null here.
                    printByte(data, callback)
                }

                override fun onRunError(e: Exception?) {
                    UploadLogUtil.uploadMessage(tag = "weigh", message = "onRunError:$e")
                    retryTime++
                    if (retryTime < 10) {
                        appViewModel.reConnectWeighManagerUsb()
                    }
                }
            })
            usbIoManager?.start()
        }
    }

    @Throws(IOException::class)
    fun destroy() {
        port?.close()
        usbIoManager?.stop()
        usbIoManager = null
        callback = null
    }

    /**
     * Unlike the other parsers, this does not return early on a null callback, so logging and
     * uploads still happen.
     */
    private fun printByte(byteArray: ByteArray?, callback: MultiWeighCallback?) {
        byteArray ?: return
        var res = ""
        val hexString = toHex(byteArray)
        LogUtil.d("origin_text:$hexString")

        if (hexString.contains("0a0d")) {
            if (hexString.endsWith(daHuaHead)) {
                // For a trailing marker, the last 4 chars are dropped and only the part before the
                // first "2020" (two ASCII spaces) is kept; "303132353020200a0d" becomes
                // "3031323530".
                res = hexString.removeRange(hexString.length - 4, hexString.length).split("2020").firstOrNull() ?: return
            } else if (hexString.startsWith(daHuaHead)) {
                // For a leading marker, everything after it is kept, and no space split is done.
                res = hexString.removeRange(0, 4)
            } else {
                // A marker found only in the middle is logged and dropped, and the callback is not
                // called.
                logcat(LogPriority.DEBUG) { "error msg" }
                return
            }
            // Every second hex char is the digit of an ASCII-encoded number
            var a1 = StringBuilder()
            // Odd indexes hold the low hex digit of each byte, so "3031323530" yields "01250".
            for (i in res.withIndex()) {
                if (i.index % 2 == 1) {
                    a1 = a1.append(i.value)
                }
            }
            val result = a1.toString()
            // All kept chars must be decimal digits to parse; "01250" gives 1250 / 1000.0 = 1.25.
            val value = Integer.parseInt(result) / 1000.0
            logcat(LogPriority.DEBUG) { "printByte:res:$value" }
            callback?.onUpdatePrice(value.toString(), WeighStatus.AVAILABLE)
        } else {
            // Chunks with no marker report "0" as UNAVAILABLE, and the upload records the miss.
            callback?.onUpdatePrice("0", WeighStatus.UNAVAILABLE)
            UploadLogUtil.uploadMessage(tag = "weigh", message = "not contains 0a0d")
        }
    }

    fun setCallBack(callback: MultiWeighCallback?) {
        this.callback = callback
    }
}
