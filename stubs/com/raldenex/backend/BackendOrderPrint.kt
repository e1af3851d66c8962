// Stand-in for the app's backend (not the real server): an order's reprints and its barcode, over the order centre's
// orders (BackendOrderCentre.ordersOf). The server prints receipts and labels on the shop's cloud printers: the
// print requests (`printPay`, `printRefund`) are kept here as the printers would get them; a shop without a printer is
// refused. `getLabelList` answers one label per unit of each of the order's goods; `barCode/distributeV2` finishes the
// order of a scanned receipt code (its meal out, its number called).
package com.raldenex.backend

import com.google.gson.JsonObject
import java.util.WeakHashMap

/** A print the server was asked for: the order, the kinds (printTypeEnum) and, for labels, the label numbers. */
data class PrintRequest(val path: String, val orderId: String, val types: List<String>, val printNum: List<String>)

private class PrintStore(val requests: MutableList<PrintRequest> = mutableListOf(), val noPrinter: MutableSet<Long> = mutableSetOf())

object BackendOrderPrint {

    private val stores = WeakHashMap<BackendState, PrintStore>()

    private fun store(state: BackendState) = synchronized(state) { stores.getOrPut(state) { PrintStore() } }

    /** The print requests of the shops so far, the oldest first. */
    fun printed(state: BackendState): List<PrintRequest> = synchronized(state) { store(state).requests.toList() }

    /** The shop's printers are all unbound (or bound again): its print requests are refused. */
    fun setNoPrinter(state: BackendState, shopId: Long, none: Boolean = true) = synchronized(state) {
        store(state).noPrinter.apply { if (none) add(shopId) else remove(shopId) }
    }

    /** The endpoints, "METHOD /path" to a handler of (state, body with the header's shopId and the query's parameters). */
    val routes: List<Pair<String, (BackendState, JsonObject) -> Any?>> = listOf(
        "POST /api/intelligence/print/printPay" to { state, body -> state.print("printPay", body) },
        "POST /api/intelligence/print/printRefund" to { state, body -> state.print("printRefund", body) },
        "GET /api/intelligence/print/getLabelList" to { state, body -> state.labelList(body) },
        "POST /api/pos/order/barCode/distributeV2" to { state, body -> state.distributeByBarCode(body) },
    )

    private fun BackendState.orderOf(body: JsonObject, orderId: String?): CentreOrder? {
        val shopId = body.opt("shopId")?.asLong ?: throw Refusal(400, "参数shopId不能为空")
        return BackendOrderCentre.ordersOf(this, shopId).firstOrNull { it.orderId == orderId }
    }

    private fun labelsOf(order: CentreOrder) = order.goods.flatMap { g -> List(g["skuCount"].toString().toDouble().toInt()) { g } }

    /** printPay / printRefund: {orderId, printTypeEnum: [...], printNum: [label numbers] for NEW_LABEL}. */
    private fun BackendState.print(path: String, body: JsonObject): Any? {
        val orderId = body.opt("orderId")?.asString?.takeIf { it.isNotBlank() } ?: throw Refusal(400, "参数orderId不能为空")
        val order = orderOf(body, orderId) ?: throw Refusal(500, "订单不存在")
        val types = body.opt("printTypeEnum")?.asJsonArray?.map { it.asString }.orEmpty()
        if (types.isEmpty()) throw Refusal(400, "请选择打印类型")
        val printNum = body.opt("printNum")?.asJsonArray?.map { it.asString }.orEmpty()
        if ("NEW_LABEL" in types) {
            if (printNum.isEmpty()) throw Refusal(400, "请选择需要补打的商品")
            val total = labelsOf(order).size
            if (printNum.any { (it.toIntOrNull() ?: 0) !in 1..total }) throw Refusal(500, "标签不存在")
        }
        if (order.shopId in store(this).noPrinter) throw Refusal(500, "门店未绑定打印机，请先添加打印机")
        store(this).requests += PrintRequest(path, orderId, types, printNum)
        return null
    }

    /** getLabelList?brandId&orderId (PrintLabelGoodsResp): a label per unit of each line, numbered 1..total. */
    private fun BackendState.labelList(body: JsonObject): Any? {
        val order = orderOf(body, body.opt("orderId")?.asString) ?: throw Refusal(500, "订单不存在")
        val labels = labelsOf(order)
        return linkedMapOf(
            "total" to labels.size,
            "content" to labels.mapIndexed { i, g ->
                linkedMapOf(
                    "current" to i + 1, "attr" to null,
                    "detail" to linkedMapOf(
                        "spuName" to g["spuName"], "skuName" to (g["skuName"] as? String)?.takeIf { it.isNotEmpty() },
                        "itemTotalPrice" to g["skuPrice"], "attrs" to emptyList<Any>(), "ingredients" to emptyList<Any>(), "practices" to emptyList<Any>(),
                    ),
                )
            },
        )
    }

    /**
     * distributeV2 {shopId, brandId, barCode, operator}: the receipt's code is the order number or a link with its
     * orderId; the order in progress is completed (80), its meal out and its number called (QueryOrderInfoByCodeResponse).
     */
    private fun BackendState.distributeByBarCode(body: JsonObject): Any? {
        val code = body.opt("barCode")?.asString?.trim()?.takeIf { it.isNotEmpty() } ?: throw Refusal(400, "参数barCode不能为空")
        val orderId = Regex("(?:^|[?&])orderId=([^&]+)").find(code)?.groupValues?.get(1) ?: code
        val order = orderOf(body, orderId) ?: throw Refusal(500, "订单不存在")
        if (!order.processing) throw Refusal(500, "订单当前状态不可出餐")
        order.status = 80
        if (order.mealStatus in listOf(0, 1, 5)) order.mealStatus = 2
        order.notified += 1
        BackendOrderCentre.touch(this, order)
        return linkedMapOf(
            "platform" to (platformNames[order.platform] ?: order.platform.toString()), "daySn" to order.daySn, "isSuccess" to true,
            "orderId" to order.orderId, "isDelay" to false, "pickUpNo" to order.pickUpNo,
        )
    }

    private val platformNames = mapOf(1 to "饿了么", 4 to "美团", 10 to "微信小程序", 11 to "APP", 12 to "POS", 14 to "支付宝小程序")
}
