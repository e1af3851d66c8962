// Stand-in for the app's backend (not the real server): cancelling and refunding an order of the order centre
// (OrderCenterApi): the shop's refund password (seed.json shops[].refundPwd), the refund reasons (seed.json
// refundReasons), cancelling an order (the rest of what was paid refunded: status 99, 20 when nothing was paid) and a partial refund (goods and
// amounts by pay channel; all of it refunded: status 99). The refunds are kept per CentreOrder and the detail answers
// them (payInfo's refunded/remaining amounts, the goods' refundable counts, partRefundDetails).
package com.raldenex.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.util.WeakHashMap

/** A refund of an order: type 1 partial (refundBusinessType 11), 2 the whole order on cancelling it (13). */
internal class RefundRecord(
    val refundOrderId: String, val type: Int, val amount: BigDecimal, val reason: String?, val damage: Boolean,
    val operator: String?, val lines: List<Pair<Int, Int>>, val time: Long,
)

internal class OrderRefunds(var amount: BigDecimal = BigDecimal.ZERO, val counts: MutableMap<Int, Int> = HashMap(), val records: MutableList<RefundRecord> = ArrayList())

object BackendOrderRefunds {

    private val refunds = WeakHashMap<CentreOrder, OrderRefunds>()

    /** The endpoints, "METHOD /path" to a handler of (state, body with the header's shopId and the query's parameters). */
    val routes: List<Pair<String, (BackendState, JsonObject) -> Any?>> = listOf(
        "POST /api/intelligence/shop/order/validatePwd" to { state, body -> state.validateRefundPwd(body) },
        "GET /api/manage/reason/listAll" to { _, body -> refundReasons(body) },
        "POST /api/pos/order/cancelOrder" to { state, body -> state.refundAction(body) { o, r -> cancel(o, r, body) } },
        "POST /api/app/order/partRefund" to { state, body -> state.refundAction(body) { o, r -> partRefund(o, r, body) } },
    )

    private fun seed(): JsonObject =
        JsonParser.parseString(BackendStandIn::class.java.getResourceAsStream("seed.json")!!.reader().readText()).asJsonObject

    private fun BackendState.validateRefundPwd(body: JsonObject): Boolean {
        val shopId = body.opt("shopId")?.asLong ?: throw Refusal(400, "参数shopId不能为空")
        shop(shopId) ?: throw Refusal(500, "门店不存在")
        val pwd = seed().objects("shops").firstOrNull { it.opt("shopId")?.asLong == shopId }?.opt("refundPwd")?.asString
            ?: throw Refusal(500, "门店未设置退款密码")
        if (body.opt("refundPwd")?.asString != pwd) throw Refusal(500, "退款密码错误")
        return true
    }

    private fun refundReasons(body: JsonObject): Any {
        body.opt("brandId")?.asString?.toLongOrNull() ?: throw Refusal(400, "参数brandId不能为空")
        return seed().getAsJsonArray("refundReasons").map { mapOf("id" to it.asJsonObject["id"].asLong, "reason" to it.asJsonObject["reason"].asString) }
    }

    private fun BackendState.refundAction(body: JsonObject, action: (CentreOrder, OrderRefunds) -> Unit): Any? {
        val orderId = body.opt("orderId")?.asString?.takeIf { it.isNotBlank() } ?: throw Refusal(400, "参数orderId不能为空")
        val shopId = body.opt("shopId")?.asLong ?: throw Refusal(400, "参数shopId不能为空")
        val order = BackendOrderCentre.ordersOf(this, shopId).firstOrNull { it.orderId == orderId } ?: throw Refusal(500, "订单不存在")
        if (order.status == 20) throw Refusal(500, "订单已取消")
        if (order.status == 99) throw Refusal(500, "订单已全额退款")
        if (order.status !in 60..80) throw Refusal(500, "订单当前状态不可退款")
        action(order, refunds.getOrPut(order) { OrderRefunds() })
        BackendOrderCentre.touch(this, order)
        return null
    }

    private fun reasonOf(body: JsonObject): String? = body.opt("refundReason")?.asString

    /** `cancelOrder`: what is left of the payment is refunded, every line is given back; the order is refunded (99), or cancelled (20) when nothing was paid. */
    private fun cancel(o: CentreOrder, r: OrderRefunds, body: JsonObject) {
        val rest = o.userPaidAmount - r.amount
        val lines = o.goods.indices.map { it to (o.goods[it]["skuCount"].toString().toDouble().toInt() - (r.counts[it] ?: 0)) }.filter { it.second > 0 }
        record(o, r, 2, rest, lines, body)
        o.status = if (o.userPaidAmount.signum() == 0) 20 else 99
    }

    /**
     * `partRefund`: detail (the lines' id and skuCount) and refundAmountDTOS (payChannel, refundAmount); refused with
     * nothing to refund, a count above what is left of a line, a channel the order was not paid with, or an amount
     * above what is left of the payment. All of it refunded: the order is refunded (99).
     */
    private fun partRefund(o: CentreOrder, r: OrderRefunds, body: JsonObject) {
        val lines = body.objects("detail").map { d ->
            val index = o.goods.indices.firstOrNull { "${o.orderId}-$it" == d.opt("id")?.asString } ?: throw Refusal(500, "退款商品不存在")
            val count = d.opt("skuCount")?.asInt ?: 0
            if (count <= 0 || count + (r.counts[index] ?: 0) > o.goods[index]["skuCount"].toString().toDouble().toInt()) throw Refusal(500, "退款数量超出可退数量")
            index to count
        }
        val amounts = body.objects("refundAmountDTOS")
        if (amounts.any { it.opt("payChannel")?.asLong != o.payType }) throw Refusal(500, "退款渠道与支付渠道不符")
        val amount = amounts.fold(body.opt("refundAmount")?.asBigDecimal ?: BigDecimal.ZERO) { sum, a -> sum + (a.opt("refundAmount")?.asBigDecimal ?: BigDecimal.ZERO) }
        if (lines.isEmpty() && amount.signum() == 0) throw Refusal(500, "请选择退款商品或填写退款金额")
        if (amount > o.userPaidAmount - r.amount) throw Refusal(500, "退款金额超出可退金额")
        record(o, r, 1, amount, lines, body)
        if (r.amount.compareTo(o.userPaidAmount) == 0) o.status = 99
    }

    private fun record(o: CentreOrder, r: OrderRefunds, type: Int, amount: BigDecimal, lines: List<Pair<Int, Int>>, body: JsonObject) {
        lines.forEach { (i, n) -> r.counts[i] = (r.counts[i] ?: 0) + n }
        r.amount = money(r.amount + amount)
        r.records.add(0, RefundRecord("${o.orderId}-R${r.records.size + 1}", type, money(amount), reasonOf(body),
            body.opt("damageFlag")?.asBoolean == true, body.opt("operator")?.asString, lines, System.currentTimeMillis()))
    }

    /** What was refunded of the order so far. */
    fun refundedOf(o: CentreOrder): BigDecimal = refunds[o]?.amount ?: BigDecimal.ZERO

    /** The detail with the order's refunds: payInfo's refunded and remaining amounts, the goods' refundable counts, partRefundDetails. */
    @Suppress("UNCHECKED_CAST")
    internal fun withRefunds(o: CentreOrder, detail: MutableMap<String, Any?>): MutableMap<String, Any?> {
        val r = refunds[o] ?: OrderRefunds()
        (detail["payInfo"] as MutableMap<String, Any?>).apply {
            put("refundTotalAmount", r.amount)
            put("remainRefundAmount", money(o.userPaidAmount - r.amount))
        }
        val products = detail["productInfo"] as List<MutableMap<String, Any?>>
        products.forEachIndexed { i, p ->
            p["refundMaxSkuCount"] = p["skuCount"].toString().toDouble().toInt() - (r.counts[i] ?: 0)
            p["partRefundSkuCount"] = r.counts[i] ?: 0
            p["partRefundSkuPrice"] = p["skuPrice"]
        }
        detail["partRefundDetails"] = r.records.takeIf { it.isNotEmpty() }?.map { rec ->
            linkedMapOf(
                "afterSaleDeal" to "shop", "afterSaleDealDictName" to "门店", "amount" to rec.amount, "boxRefundAmount" to null,
                "damageFlag" to rec.damage, "refundOrderId" to rec.refundOrderId, "refundReason" to rec.reason,
                "shCreateTime" to rec.time, "shStatus" to 60, "shStatusDesc" to "退款成功", "type" to rec.type, "userName" to rec.operator,
                "details" to rec.lines.map { (i, n) -> LinkedHashMap(products[i]).apply { put("skuCount", n); put("partRefundSkuCount", n) } },
                "partRefundResult" to true, "refundDiscountDTOS" to emptyList<Any>(),
                "refundAmountDetailDTO" to mapOf(
                    "refundAmountDTOS" to listOf(mapOf("payChannel" to o.payType, "payChannelStr" to o.payTypeStr.orEmpty(), "refundAmount" to rec.amount)),
                    "refundResultDTO" to mapOf("successFlag" to true, "failReason" to "", "failCount" to 0),
                ),
                "refundBusinessTypeStr" to if (rec.type == 2) "整单退款" else "订单部分退款",
                "refundBusinessType" to if (rec.type == 2) 13 else 11, "platform" to 12,
            )
        }
        return detail
    }
}
