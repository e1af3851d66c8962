/*
 * Sends print bytes to a network printer over a plain TCP socket, connecting on demand and
 * disconnecting once the inherited channel is empty. initConnection makes up to two connect
 * attempts and tears down any half-built socket between them. sendDataToPrinter writes through a
 * buffered stream, and if that fails it rebuilds the connection and retries the write once. The
 * socket, its raw stream and the buffered wrapper are shared fields: isConnected needs all three
 * to be set, and closeConnection clears them together.
 */
package com.raldenex.pos.print.printer

import com.raldenex.pos.print.model.PrinterConfig
import com.raldenex.pos.print.util.PrintLogUtil
import java.io.BufferedOutputStream
import java.io.OutputStream
import java.net.Inet4Address
import java.net.InetSocketAddress
import java.net.Socket

class TcpPrinter(val ip: String, val port: Int, config: PrinterConfig) : AbstractPrinter(config) {
    private var socket: Socket? = null
    private var socketAddress: InetSocketAddress? = null
    private var bufferedOut: BufferedOutputStream? = null
    private var outputStream: OutputStream? = null

    override fun initConnection(isShowToast: Boolean): Boolean {
        val isConnectSuccess = initConnectionInner()
        // A failed attempt can leave some fields assigned, so they are closed and nulled before
        // the single retry, whose result is returned unchanged.
        if (!isConnectSuccess) {
            // Retry once with a fresh socket
            closeConnection()
            val isConnectSuccess = initConnectionInner()
            PrintLogUtil.uploadLog("initConnection:connect again:isConnectSuccess$isConnectSuccess")

            return isConnectSuccess
        } else {
            return true
        }
    }

    private fun initConnectionInner(): Boolean {
        try {
            socket = Socket()
            socketAddress = InetSocketAddress(Inet4Address.getByName(ip), port)
            // An unreachable host fails only after TIME_OUT (5000 ms), so two failed attempts can
            // block the caller for about 10 seconds.
            socket?.connect(socketAddress, TIME_OUT)
            outputStream = socket?.getOutputStream()
            bufferedOut = BufferedOutputStream(outputStream)
            return true
        } catch (e: java.lang.Exception) {
            showToastAndUpload("连接网口打印机失败!" + e)
        }

        return false
    }

    override fun isConnected(): Boolean {
        // This reflects only whether the fields are set, not whether the peer is still reachable;
        // a dropped link shows up as a failed write.
        return socket != null && bufferedOut != null && outputStream != null
    }

    override fun closeConnection() {
        PrintLogUtil.uploadLog("TcpPrinter closeConnection:" + printerLogDesc)

        try {
            bufferedOut?.close()
            outputStream?.close()
            socket?.close()
        } catch (e: Exception) {
            PrintLogUtil.uploadLog("TcpPrinter closeConnection failed " + e)

        } finally {
            bufferedOut = null
            outputStream = null
            socket = null
        }
    }

    override fun afterSendData() {
        var isChannelEmpty = true
        try {
            // If reading the channel throws, isChannelEmpty keeps its default of true and the
            // connection is closed anyway.
            isChannelEmpty = channel.isEmpty
        } catch (e: Exception) {
            PrintLogUtil.uploadLog("TcpPrinter afterSendData failed " + e)

        }
        PrintLogUtil.d("$printerLogDesc:isChannelEmpty:$isChannelEmpty")

        // Release the socket once nothing is left to print
        if (isChannelEmpty) {
            closeConnection()
        }
    }


    override fun sendDataToPrinter(byteArray: ByteArray): Boolean {
        var isSendSuccess = sendDataToPrinterInner(byteArray)
        if (!isSendSuccess) {
            // The failed write may have left the stream unusable, so it is fully closed and
            // reopened before the one retry.
            closeConnection()
            initConnection()
            isSendSuccess = sendDataToPrinterInner(byteArray)
            PrintLogUtil.d("sendDataToPrinterInner:isSendSuccess$isSendSuccess")
        }
        return isSendSuccess
    }

    private fun sendDataToPrinterInner(byteArray: ByteArray): Boolean {
        try {

            // With no buffered stream (never connected or already closed), this returns false,
            // which sends the caller down the reconnect-and-retry path.
            val out = bufferedOut ?: return false
            out.write(byteArray)
            out.flush()
            return true

        } catch (e: java.lang.Exception) {
            showPrintToast("网口打印失败!" + e)
            PrintLogUtil.d("sendDataToPrinterInner:${printerLogDesc},${e}")

        }
        return false
    }



    companion object {
        /**
         * Connect timeout in milliseconds.
         */
        const val TIME_OUT: Int = 5000
    }
}
