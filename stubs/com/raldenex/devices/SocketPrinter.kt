// Stand-in for a network receipt or label printer on the shop's LAN (a device, not to be had here): listens on a
// local address (127.0.0.1 unless given) and port as a printer's raw port (9100) does and keeps every byte it is
// sent, in the order they arrive.
package com.raldenex.devices

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlin.concurrent.thread

class SocketPrinter(port: Int = 0, host: String = "127.0.0.1") : Closeable {

    private val server = ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress(host, port)) }
    private val received = ByteArrayOutputStream()

    /** The port it listens on (a free one when none is given). */
    val port: Int get() = server.localPort

    /** What the printer was sent so far. */
    val bytes: ByteArray get() = synchronized(received) { received.toByteArray() }

    init {
        thread(isDaemon = true, name = "socket-printer-$port") {
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: IOException) { break }
                thread(isDaemon = true) {
                    socket.use {
                        val buffer = ByteArray(4096)
                        while (true) {
                            val n = try { it.getInputStream().read(buffer) } catch (e: IOException) { -1 }
                            if (n < 0) break
                            synchronized(received) { received.write(buffer, 0, n) }
                        }
                    }
                }
            }
        }
    }

    /** The printer is switched off: it takes no more connections. */
    override fun close() = server.close()
}
