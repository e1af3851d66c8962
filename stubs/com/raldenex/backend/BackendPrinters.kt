// Stand-in for the app's backend (not the real server): a shop's printers, ticket outlets (stalls) and the printers
// bound to them, as the back office keeps them (SettingApi: printerList, delPrinter, cleanTobePrinted, getDict,
// addPrinter, editPrinter, getStallList, addStallPrinterRel; localPrintPc/list: BackendPrintJobs.kt). Seeded from seed.json's `printers`
// (PrinterListResp.PrinterItemResp fields and shopId), `printerStalls` (id, shopId, stallName, stallType 1 front desk,
// 2 kitchen, 3 label, printType) and `printerStallRels`; changed as the printer settings pages save them.
package com.raldenex.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.WeakHashMap

object BackendPrinters {

    class Store(val printers: MutableList<JsonObject>, val stalls: List<JsonObject>, val rels: MutableMap<Long, List<Long>>) {
        var nextId = (printers.maxOfOrNull { it["id"].asLong } ?: 9000L) + 1
    }

    private val stores = WeakHashMap<BackendState, Store>()

    /** The shops' printers, outlets and bindings (printer id to its outlets' ids). */
    fun store(state: BackendState): Store = synchronized(state) {
        stores.getOrPut(state) {
            val text = BackendStandIn::class.java.getResourceAsStream("seed.json")!!.reader().readText()
            val seed = JsonParser.parseString(text).asJsonObject
            fun list(name: String) = seed.getAsJsonArray(name)?.map { it.asJsonObject.deepCopy() }.orEmpty()
            Store(list("printers").toMutableList(), list("printerStalls"),
                list("printerStallRels").associate { it["printerId"].asLong to it["stallIds"].asJsonArray.map { s -> s.asLong } }.toMutableMap())
        }
    }

    private fun shopId(state: BackendState, body: JsonObject): Long {
        val shopId = body.opt("shopId")?.asLong ?: throw Refusal(400, "参数shopId不能为空")
        state.shop(shopId) ?: throw Refusal(500, "门店不存在")
        return shopId
    }

    private fun printerOf(state: BackendState, body: JsonObject): JsonObject {
        val shopId = shopId(state, body)
        val id = body.opt("id")?.asLong ?: throw Refusal(400, "打印机id不能为空")
        return store(state).printers.firstOrNull { it["id"].asLong == id && it["shopId"].asLong == shopId }
            ?: throw Refusal(500, "打印机不存在")
    }

    /** What a saved printer needs, as the back office checks it: a name, a connection and its serial number or address. */
    private fun checked(body: JsonObject): JsonObject {
        if (body.opt("printerName")?.asString.isNullOrBlank()) throw Refusal(400, "打印机名称不能为空")
        when (body.opt("connectType")?.asInt) {
            1 -> if (body.opt("printerSn")?.asString.isNullOrBlank()) throw Refusal(400, "打印机编号不能为空")
            2 -> if (body.opt("ip")?.asString.isNullOrBlank()) throw Refusal(400, "IP地址不能为空")
            null -> throw Refusal(400, "连接方式不能为空")
        }
        return body
    }

    private val fields = listOf("printerName", "printerType", "printerBrand", "connectType", "paperWidth", "paperHeight",
        "printerSn", "printerKey", "ip", "deviceInfo", "printDirection")

    /** The endpoints, "METHOD /path" to a handler of (state, body with the header's shopId and a GET's query). */
    val routes: List<Pair<String, (BackendState, JsonObject) -> Any?>> = listOf(
        // body: shopIds, pageNum, pageSize
        "POST /api/manage_bi/intelligence/print/printerList" to { state, body ->
            val shopIds = body.opt("shopIds")?.asJsonArray?.map { it.asLong } ?: listOf(shopId(state, body))
            // pageNum and pageSize are ignored here, so every printer of the shops comes back on
            // one page with pages fixed at 1, whereas the back office's list is paged by them.
            val list = store(state).printers.filter { it["shopId"].asLong in shopIds }.map { it.deepCopy() }
            mapOf("result" to list, "total" to list.size, "pages" to 1)
        },
        "POST /api/intelligence/print/delPrinter" to { state, body ->
            val printer = printerOf(state, body)
            store(state).printers.remove(printer); store(state).rels.remove(printer["id"].asLong); true
        },
        "POST /api/intelligence/print/cleanTobePrinted" to { state, body -> printerOf(state, body).addProperty("waitPrintNum", 0); true },
        // dictType 1: receipt paper widths, otherwise label sizes
        "GET /api/intelligence/print/getDict" to { _, body ->
            if (body.opt("dictType")?.asString == "1") listOf("58", "80") else listOf("40*30", "50*30", "60*40")
        },
        "POST /api/intelligence/print/addPrinter" to { state, body ->
            val shopId = shopId(state, body)
            val store = store(state)
            val printer = JsonObject().apply {
                addProperty("id", store.nextId++); addProperty("shopId", shopId)
                fields.forEach { f -> checked(body).opt(f)?.let { add(f, it.deepCopy()) } }
                // a cloud printer reports itself online once the back office has it; the others are checked by the device
                addProperty("printerStatus", if (body.opt("connectType")?.asInt == 1) 1 else 0)
                addProperty("waitPrintNum", 0)
            }
            store.printers.add(printer)
            printer["id"].asLong
        },
        "POST /api/intelligence/print/editPrinter" to { state, body ->
            val printer = printerOf(state, body)
            checked(body)
            fields.forEach { f -> body.opt(f)?.let { printer.add(f, it.deepCopy()) } }
            true
        },
        // query: shopId, stallType
        "GET /api/intelligence/print/getStallList" to { state, body ->
            val shopId = shopId(state, body)
            val type = body.opt("stallType")?.asInt ?: throw Refusal(400, "出票口类型不能为空")
            store(state).stalls.filter { it["shopId"].asLong == shopId && it["stallType"].asInt == type }
                .map { JsonObject().apply { add("id", it["id"]); add("stallName", it["stallName"]); add("printType", it["printType"] ?: JsonArray()) } }
        },
        // body: shopId, printerId, stallIds
        "POST /api/intelligence/print/addStallPrinterRel" to { state, body ->
            val shopId = shopId(state, body)
            val store = store(state)
            val printerId = body.opt("printerId")?.asLong ?: throw Refusal(400, "打印机id不能为空")
            store.printers.firstOrNull { it["id"].asLong == printerId && it["shopId"].asLong == shopId } ?: throw Refusal(500, "打印机不存在")
            val ids = body.opt("stallIds")?.asJsonArray?.map { it.asLong }.orEmpty()
            ids.forEach { id -> store.stalls.firstOrNull { it["id"].asLong == id && it["shopId"].asLong == shopId } ?: throw Refusal(500, "出票口不存在") }
            store.rels[printerId] = ids
            true
        },
    )
}
