/*
 * Contract for objects that consume received WebSocket text and release themselves.
 */
package com.raldenex.baselib.network

/**
 *@description： 处理websocket收到的消息
 */
interface WebsocketMessageHandler {
    fun handleMessage(msg: String)

    fun destroy()
}
