// Stand-in for a network (port) receipt or label printer on the shop's LAN (not a real device): a socket server on
// 127.0.0.1 that takes the app's connections (TcpPrinter) and keeps every byte it was sent, as the paper would show it.
package com.raldenex.backend

import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

class NetPrinterStandIn : AutoCloseable {

    private val server = ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"))
    private val received = ByteArrayOutputStream()

    /** The port it listens on (the printer's address is 127.0.0.1:port). */
    val port: Int get() = server.localPort

    /** What it printed so far, as bytes. */
    val bytes: ByteArray get() = synchronized(received) { received.toByteArray() }

    init {
        thread(isDaemon = true, name = "net-printer-$port") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) {
                    socket.use { s ->
                        val buffer = ByteArray(4096)
                        val input = s.getInputStream()
                        while (true) {
                            val n = runCatching { input.read(buffer) }.getOrDefault(-1)
                            if (n < 0) break
                            synchronized(received) { received.write(buffer, 0, n) }
                        }
                    }
                }
            }
        }
    }

    override fun close() = server.close()
}
