// Stand-in for the app's backend (not the real server): its REST API and message websocket, served in-process on
// loopback by OkHttp's MockWebServer, answering from BackendState (seeded from seed.json) through BackendDispatcher.
package com.raldenex.backend

import java.net.InetAddress
import okhttp3.mockwebserver.MockWebServer

object BackendStandIn {

    private var server: MockWebServer? = null

    /** The data the stand-in answers from and changes (e.g. `state.smsCode(mobile)`: the SMS a user reads). */
    @Volatile
    lateinit var state: BackendState
        private set

    /** Base URL of the running stand-in, `http://127.0.0.1:PORT/`, or null when it is not running. */
    val baseUrl: String?
        @Synchronized get() = server?.let { "http://127.0.0.1:${it.port}/" }

    /**
     * Starts the stand-in on loopback at an ephemeral port with the state of seed.json (a fresh state each time; a
     * running one is shut down first). Returns the base URL, `http://127.0.0.1:PORT/`: REST paths hang under it and
     * the websocket is `ws://127.0.0.1:PORT/intelligence/msg/msgCenter/ws?...`.
     */
    @Synchronized
    fun start(): String {
        shutdown()
        val seed = BackendStandIn::class.java.getResourceAsStream("seed.json")
            ?: error("seed.json of the backend stand-in is not on the class path")
        state = BackendState.load(seed.bufferedReader(Charsets.UTF_8).use { it.readText() })
        val mockWebServer = MockWebServer()
        mockWebServer.dispatcher = BackendDispatcher(state)
        mockWebServer.start(InetAddress.getByName("127.0.0.1"), 0)
        server = mockWebServer
        // the address it is bound to (its url() names the host "localhost")
        return "http://127.0.0.1:${mockWebServer.port}/"
    }

    @Synchronized
    fun shutdown() {
        server?.let { running ->
            state.wsClients.forEach { it.socket.close(1001, "server shutdown") }
            running.shutdown()
        }
        server = null
    }
}
