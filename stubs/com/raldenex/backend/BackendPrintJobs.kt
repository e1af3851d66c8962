// Stand-in for the app's backend (not the real server): the print jobs the server sends a shop's local printers
// (network, USB, Bluetooth, built-in: connectType 2, 3, 5, 6 of seed.json's `printers`) over the message websocket,
// as the app's PrintMessageHandler reads them: a JSON array of {recordId, content}, content the JSON of
// PrintMessageContent (deviceInfo, content: the receipt markup ShPrintTextParser turns into ESC/POS or the label
// markup it turns into TSPL, id: the printer, ip, mType 1 receipt / 2 label, num: copies, connectType). Jobs are sent
// for the reprints the order centre asks for (`print/printPay`, still kept by BackendOrderPrint) and for a new order
// paid, to the printers bound to the shop's ticket outlets (`sendOrder`); `localPrintPc/list`
// answers the shop's jobs not yet reported (the app polls it when its websocket fails); `localPrintPc/sendResult` and
// the websocket's PRINT_RESULT messages report them. `refuseWebSocket` makes the websocket's upgrade fail.
package com.raldenex.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object BackendPrintJobs {

    /** A job sent to a local printer of the shop: [content] is the PrintMessageContent JSON the app got. */
    data class PrintJob(val recordId: String, val shopId: Long, val printerId: Long, val content: String)

    class Store {
        val jobs: MutableList<PrintJob> = CopyOnWriteArrayList()

        /** recordId -> how its result came back: "http" (localPrintPc/sendResult); the websocket's are read from wsReceived. */
        val httpResults: MutableMap<String, Boolean> = ConcurrentHashMap()

        /** How many times the app asked localPrintPc/list. */
        @Volatile var polls = 0
        @Volatile var refusesWebSocket = false
    }

    private val stores = WeakHashMap<BackendState, Store>()
    private val gson = Gson()

    fun store(state: BackendState): Store = synchronized(stores) { stores.getOrPut(state) { Store() } }

    /** The websocket's upgrade is refused from now on (and the open ones are dropped), or taken again. */
    fun refuseWebSocket(state: BackendState, refuse: Boolean = true) {
        store(state).refusesWebSocket = refuse
        if (refuse) state.wsClients.forEach { it.socket.cancel() }
    }

    fun refusesWebSocket(state: BackendState): Boolean = store(state).refusesWebSocket

    /** The results the app reported, recordId -> "ws" or "http" (the websocket's PRINT_RESULT or localPrintPc/sendResult). */
    fun results(state: BackendState): Map<String, String> {
        val ws = state.wsReceived.mapNotNull { text ->
            runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull()?.takeIf { it.opt("msgType")?.asString == "PRINT_RESULT" }
        }.flatMap { it.objects("result") }.filter { it.opt("success")?.asBoolean == true }.associate { it["id"].asString to "ws" }
        return ws + store(state).httpResults.filterValues { it }.mapValues { "http" }
    }

    private val receiptTitles = mapOf("PAY" to "店内消费清单（商家联）", "JZD" to "店内消费清单（顾客联）", "KITCHEN_PAY" to "后厨点单")

    /** The jobs of an order's reprint: each receipt kind to the receipt printers, its goods' labels to the label printers. */
    private fun sendReprint(state: BackendState, body: JsonObject) {
        val shopId = body.opt("shopId")?.asLong ?: return
        val order = BackendOrderCentre.ordersOf(state, shopId).firstOrNull { it.orderId == body.opt("orderId")?.asString } ?: return
        val types = body.opt("printTypeEnum")?.asJsonArray?.map { it.asString }.orEmpty()
        val printNum = body.opt("printNum")?.asJsonArray?.map { it.asString.toInt() }.orEmpty()
        send(state, shopId, localPrinters(state, shopId).flatMap { jobsOf(order, it, types, printNum) })
    }

    /**
     * A new order paid (order/addOrder, order/rePay): its jobs go to the printers bound to the shop's ticket outlets
     * (printerStallRels), by the outlet's stallType: 1 front desk the merchant's receipt (PAY), 2 kitchen KITCHEN_PAY, 3 its labels.
     */
    fun sendOrder(state: BackendState, shopId: Long, orderId: String) {
        val order = BackendOrderCentre.ordersOf(state, shopId).firstOrNull { it.orderId == orderId } ?: return
        val printers = BackendPrinters.store(state)
        val kinds = printers.stalls.filter { it["shopId"].asLong == shopId }.associate { it["id"].asLong to listOf("PAY", "KITCHEN_PAY", "LABEL")[it["stallType"].asInt - 1] }
        send(state, shopId, localPrinters(state, shopId).flatMap { p -> jobsOf(order, p, printers.rels[p["id"].asLong].orEmpty().mapNotNull { kinds[it] }, emptyList()) })
    }

    private fun localPrinters(state: BackendState, shopId: Long) =
        BackendPrinters.store(state).printers.filter { it["shopId"].asLong == shopId && it.opt("connectType")?.asInt in setOf(2, 3, 5, 6) }

    private fun jobsOf(order: CentreOrder, printer: JsonObject, types: List<String>, printNum: List<Int>): List<PrintJob> {
        fun name(g: Map<String, Any?>) = "${g["spuName"]}" + (g["skuName"]?.toString()?.takeIf { it.isNotEmpty() }?.let { "($it)" } ?: "")
        fun count(g: Map<String, Any?>) = g["skuCount"].toString().toDouble().toInt()
        return if (printer.opt("printerType")?.asString == "标签打印机") {
            val size = "<SIZE>${printer.opt("paperWidth")},${printer.opt("paperHeight")}</SIZE>"
            fun label(g: Map<String, Any?>) = "$size<TEXT x='20' y='20' font='TSS24.BF2' w='1' h='1' r='0'>${name(g)}</TEXT>"
            when {
                "LABEL" in types -> order.goods.map { job(printer, 2, label(it), count(it)) }
                "NEW_LABEL" in types -> order.goods.flatMap { g -> List(count(g)) { g } }
                    .filterIndexed { i, _ -> i + 1 in printNum }.map { job(printer, 2, label(it), 1) }
                else -> emptyList()
            }
        } else types.filter { it != "LABEL" && it != "NEW_LABEL" }.map { type ->
            val lines = order.goods.joinToString("") { "${name(it)} x${count(it)}<BR>" }
            job(printer, 1, "<C>${receiptTitles[type] ?: type}</C>取餐号 ${order.pickUpNo}<BR>$lines", 1)
        }
    }

    private fun send(state: BackendState, shopId: Long, jobs: List<PrintJob>) {
        if (jobs.isEmpty()) return
        store(state).jobs += jobs
        state.sendWs(gson.toJson(jobs.map { mapOf("recordId" to it.recordId, "content" to it.content) }), shopId)
    }

    private fun job(printer: JsonObject, mType: Int, markup: String, num: Int) = PrintJob(
        UUID.randomUUID().toString(), printer["shopId"].asLong, printer["id"].asLong,
        gson.toJson(linkedMapOf("deviceInfo" to printer.opt("deviceInfo")?.asString, "content" to markup, "id" to printer["id"].asLong,
            "ip" to (printer.opt("ip")?.asString ?: ""), "mType" to mType, "num" to num, "connectType" to printer["connectType"].asInt, "logoUrl" to null))
    )

    private val reprint = BackendOrderPrint.routes.first { it.first == "POST /api/intelligence/print/printPay" }.second

    /** The endpoints, "METHOD /path" to a handler of (state, body with the header's shopId). */
    val routes: List<Pair<String, (BackendState, JsonObject) -> Any?>> = listOf(
        "POST /api/intelligence/print/printPay" to { state, body -> reprint(state, body).also { sendReprint(state, body) } },
        // body: shopId, brandId, clientUniqueId: the shop's jobs not reported yet
        "POST /api/intelligence/localPrintPc/list" to { state, body ->
            val shopId = body.opt("shopId")?.asLong ?: throw Refusal(400, "参数shopId不能为空")
            store(state).polls++
            val done = results(state).keys
            store(state).jobs.filter { it.shopId == shopId && it.recordId !in done }.map { mapOf("recordId" to it.recordId, "content" to it.content) }
        },
        // body: connType, msgType PRINT_RESULT, result: [{id, success}]
        "POST /api/intelligence/localPrintPc/sendResult" to { state, body ->
            val results = body.objects("result")
            if (results.isEmpty()) throw Refusal(400, "参数result不能为空")
            results.forEach { store(state).httpResults[it["id"].asString] = it.opt("success")?.asBoolean == true }
            true
        },
    )
}
