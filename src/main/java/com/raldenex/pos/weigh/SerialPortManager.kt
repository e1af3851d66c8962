/*
 * Reads weight frames from a scale on a fixed on-board serial device and passes the weights to one
 * registered callback. init opens the port with a receive handler that feeds every chunk to
 * printByte. printByte finds the first hex span from 0102 to 0304 and decodes a fixed field of it
 * from hex to ASCII. sendZeroSetting writes a command, then reopens the port after three seconds,
 * so it must run in a coroutine. Chunks that arrive before setCallBack are dropped.
 */
package com.raldenex.pos.weigh

import android.util.Log
import com.raldenex.baselib.utils.toHex
import kotlinx.coroutines.delay
import tp.xmaihh.serialport.SerialHelper
import tp.xmaihh.serialport.bean.ComBean

object SerialPortManager {
    private var callback: MultiWeighCallback? = null

    private var serialHelper: SerialHelper? = null


    fun init() {
        serialHelper = object : SerialHelper("/dev/ttyS4", 9600) {
            override fun onDataReceived(comBean: ComBean?) {
                Log.d("SerialPortManager", "onDataReceived:${comBean?.bRec?.size} ${String(comBean?.bRec ?: ByteArray(0))}")
                printByte(comBean?.bRec)
            }
        }.apply {
            dataBits = 8
            stopBits = 1
        }
        serialHelper?.open()
    }

    suspend fun sendZeroSetting() = run {
        // The port is closed right after the write, and init builds a new helper after the delay.
        serialHelper?.sendHex("3C5A4B3E09")
        serialHelper?.close()
        serialHelper = null
        delay(3000)
        init()
    }

    fun destroy() {
        serialHelper?.close()
        serialHelper = null
        callback = null
    }

    fun printByte(byteArray: ByteArray?) {
        byteArray ?: return
        callback ?: return
        val hexString = toHex(byteArray)
        val formatedString = getFormatedString(hexString)
        // When no frame is found, the empty string also lands here, so the weight reported is "0"
        // with UNAVAILABLE.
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
        // The non-greedy match stops at the first 0304 after the first 0102; both markers are
        // digits only, so letter case in toHex output does not matter.
        val regex = Regex("(0102.*?0304)")
        return regex.find(input)?.value ?: ""
    }

    private fun hexToAscii(hexString: String): String {
        val output = StringBuilder()
        // This expects an even length; the fixed 12-char field always meets that.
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
