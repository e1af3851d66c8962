// Stand-in for the app's backend (not the real server): its push messages and the message centre's read marks. A
// message for a shop goes through the push cloud (the Aliyun push stand-in, PushServiceFactory.deliver) to each device
// the shop bound with its push device id (`print/bindLocalPrinter`'s thirdDeviceId), with the extras the server sends:
// msgType, msg (the message's bodies, a JSON list) and any more (jump, unreadCount); `msgCenter/read` marks one read.
package com.raldenex.backend

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.google.gson.JsonObject
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

object BackendPush {

    private val reads = WeakHashMap<BackendState, MutableList<String>>()

    /** The endpoints, "METHOD /path" to a handler of (state, body with the header's shopId). */
    val routes: List<Pair<String, (BackendState, JsonObject) -> Any?>> = listOf(
        // body: id (the message's id), brandId
        "POST /api/intelligence/msg/msgCenter/read" to { state, body ->
            val id = body.opt("id")?.asString?.takeIf { it.isNotBlank() } ?: throw Refusal(400, "参数id不能为空")
            read(state) += id
            null
        },
    )

    /** The ids of the messages marked read, in the order they were marked. */
    fun read(state: BackendState): MutableList<String> = synchronized(state) { reads.getOrPut(state) { CopyOnWriteArrayList() } }

    /** Pushes a message of [msgType] with its bodies [msg] to the devices of the shop; returns how many it reached. */
    fun push(state: BackendState, shopId: Long, msgType: Int, msg: String, title: String = "", more: Map<String, String> = emptyMap()): Int {
        val devices = synchronized(state) {
            state.boundDevices.values.filter { it.opt("shopId")?.asLong == shopId }.mapNotNull { it.opt("thirdDeviceId")?.asString }
        }
        val extraMap = linkedMapOf("msgType" to msgType.toString(), "msg" to msg) + more
        return devices.count { PushServiceFactory.deliver(it, title, title, extraMap) }
    }
}
