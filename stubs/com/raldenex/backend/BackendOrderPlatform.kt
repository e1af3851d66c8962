// Stand-in for the app's backend (not the real server): the takeaway platforms' refund requests and the delivery of an
// order in the order centre (OrderCenterApi's refund agree/reject and bytecodeCancel, DeliveryApi) over the `refund` and
// `delivery` fields of seed.json's `centreOrders` and the shop's delivery config (`deliveryConfig`); agreeing refunds the
// order, rejecting keeps it, calling, cancelling, the tip and the automatic call change the order's delivery, the shop's
// answer to a rider who can't pick the order up (apply) and a platform delivery no rider took turned into the shop's own
// (change) too, and the order detail (BackendOrderCentre.orderDetail) carries both with their timelines.
package com.raldenex.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.util.WeakHashMap

/** A step of an order's refund request, the newest first: shStatus 10 asked, 50 rejected by the shop, 60 refunded. */
class RefundStep(val refundOrderId: String, val shStatus: Int, val reason: String?, val time: Long) {
    val statusDesc: String get() = when (shStatus) { 10 -> "用户申请退款"; 50 -> "商户拒绝退款"; else -> "退款成功" }
    val businessTypeStr: String get() = when (shStatus) { 10 -> "用户申请全额退款"; 50 -> "商家拒绝退款"; else -> "商家同意退款" }
}

/** A step of an order's delivery timeline, the newest first. */
class DeliveryStep(val statusDesc: String, val comment: String?, val time: Long, val rider: String?, val riderPhone: String?)

/**
 * An order's delivery. status: -200 not called, 4 waiting for a rider, 7 taken, 11 at the shop, 15 on the way,
 * 80 the shop delivers, 99 cancelled, 100 delivered; channel: 200 达达, 201 顺丰同城, 999 the shop itself.
 * platformDelivers: the takeaway platform delivers (the app's platformSelfDelivery false: nothing to call). applying: the
 * rider reported that the order can't be picked up and waits for the shop's answer (deliverApplyFlag); waitSince: when the
 * platform sent the order out to riders (orderExtDto.waitOrderTime).
 */
class Delivery(
    var platformDelivers: Boolean, var status: Int, var channel: Int?, var type: String?, var rider: String?, var riderPhone: String?,
    var fee: BigDecimal?, var autoCallFlag: Int, var autoCallTime: Long?, val timeline: MutableList<DeliveryStep> = ArrayList(),
    var applying: Boolean = false, var waitSince: Long? = null,
)

/** A delivery channel of the shop's config; balance: what its account holds (a call costs fee). */
class DeliveryChannelSeed(val deliveryChannel: Int, val deliveryChannelDesc: String, val deliveryType: String, val fee: BigDecimal, var balance: BigDecimal)

private class DeliveryConfigSeed(val strategy: Int?, val channels: List<DeliveryChannelSeed>)

private class RefundSeed(val refundOrderId: String, val reason: String, val minutesAgo: Int)

private class DeliverySeed(
    val platformDelivers: Boolean?, val status: Int, val channel: Int?, val type: String?, val rider: String?, val riderPhone: String?,
    val fee: BigDecimal?, val autoCallMinutes: Int?, val steps: List<Map<String, String?>>?, val minutesAgo: Int?,
    val applying: Boolean?, val waitMinutes: Int?,
)

private class PlatformSeed(val orderId: String, val refund: RefundSeed?, val delivery: DeliverySeed?)

private class PlatformStore(
    val refunds: MutableMap<String, MutableList<RefundStep>>, val deliveries: MutableMap<String, Delivery>, val config: DeliveryConfigSeed,
)

object BackendOrderPlatform {

    private val stores = WeakHashMap<BackendState, PlatformStore>()

    val routes: List<Pair<String, (BackendState, JsonObject) -> Any?>> = listOf(
        "POST /api/platform/order/refund/agree" to { state, body -> state.platformOrder(body) { state.agree(it) } },
        "POST /api/platform/order/refund/reject" to { state, body -> state.platformOrder(body) { state.reject(it, body.opt("refundDesc")?.asString) } },
        "POST /api/bytecodeCancel/agreeCancel" to { state, body -> state.platformOrder(body) { state.agree(it) } },
        "POST /api/bytecodeCancel/refundCancel" to { state, body -> state.platformOrder(body) { state.reject(it, body.opt("refundDesc")?.asString) } },
        "POST /api/delivery/new/shop/config/detail" to { state, _ -> store(state).config.let { c -> mapOf("strategy" to c.strategy, "channelList" to c.channels.map { it.deliveryChannel }, "openAllChannelList" to emptyList<Any>()) } },
        "POST /api/delivery/shop/queryShopOpenStatus" to { state, _ ->
            mapOf("channelOpenStatusList" to store(state).config.channels.map {
                mapOf("deliveryChannel" to it.deliveryChannel, "deliveryChannelDesc" to it.deliveryChannelDesc, "deliveryType" to it.deliveryType, "status" to "OPEN")
            })
        },
        "POST /api/b/order/delivery/callDelivery" to { state, body -> state.platformOrder(body) { callDelivery(state, it, body) } },
        "POST /api/b/order/delivery/cancelDelivery" to { state, body -> state.platformOrder(body) { cancelDelivery(state, it) } },
        "POST /api/b/order/delivery/cancelAutoCallDelivery" to { state, body -> state.platformOrder(body) { cancelAutoCall(state, it) } },
        "POST /api/delivery/order/addTips" to { state, body ->
            body.opt("sourceOrderId")?.let { body.add("orderId", it) }
            // answered with a result: the app reads it with getOrThrow
            state.platformOrder(body) { addTips(state, it, body.opt("tips")?.asInt ?: 0) }.let { true }
        },
        // answered with a result too (getOrThrow)
        "POST /api/platform/order/delivery/apply" to { state, body ->
            val agreed = body.opt("isAgreed")?.asBoolean ?: throw Refusal(400, "参数isAgreed不能为空")
            state.platformOrder(body) { answerApply(state, it, agreed) }.let { true }
        },
        "POST /api/platform/order/delivery/change" to { state, body -> state.platformOrder(body) { changeToShop(state, it) }.let { true } },
    )

    private fun store(state: BackendState): PlatformStore = synchronized(state) {
        stores.getOrPut(state) {
            val text = BackendStandIn::class.java.getResourceAsStream("seed.json")!!.reader().readText()
            val root = JsonParser.parseString(text).asJsonObject
            val now = System.currentTimeMillis()
            val seeds = root.getAsJsonArray("centreOrders").map { Gson().fromJson(it, PlatformSeed::class.java) }
            PlatformStore(
                seeds.filter { it.refund != null }.associateTo(LinkedHashMap()) { s ->
                    s.orderId to mutableListOf(RefundStep(s.refund!!.refundOrderId, 10, s.refund.reason, now - s.refund.minutesAgo * 60_000L))
                },
                seeds.filter { it.delivery != null }.associateTo(LinkedHashMap()) { s ->
                    val d = s.delivery!!
                    s.orderId to Delivery(
                        d.platformDelivers == true, d.status, d.channel, d.type, d.rider, d.riderPhone, d.fee,
                        if (d.autoCallMinutes != null) 1 else 0, d.autoCallMinutes?.let { now + it * 60_000L },
                        d.steps.orEmpty().mapIndexedTo(ArrayList()) { i, step ->
                            DeliveryStep(step["statusDesc"]!!, step["comment"], now - ((d.minutesAgo ?: 0) + i) * 60_000L, d.rider, d.riderPhone)
                        },
                        d.applying == true, d.waitMinutes?.let { now - it * 60_000L },
                    )
                },
                Gson().fromJson(root.get("deliveryConfig"), DeliveryConfigSeed::class.java),
            )
        }
    }

    /** The refund request steps of an order (the newest first), or null when it has none. */
    fun refundOf(state: BackendState, orderId: String): List<RefundStep>? = store(state).refunds[orderId]

    fun deliveryOf(state: BackendState, orderId: String): Delivery? = store(state).deliveries[orderId]

    /** What the order detail (`/api/pos/order/detail`) adds for a platform order: its refund request and its delivery. */
    internal fun addTo(state: BackendState, o: CentreOrder, detail: MutableMap<String, Any?>) {
        @Suppress("UNCHECKED_CAST") val base = detail["orderBaseInfo"] as MutableMap<String, Any?>
        base["statusStr"] = base["statusStr"] ?: mapOf(60 to "已下单", 66 to "已接单", 80 to "已完成", 20 to "已取消", 99 to "已退款")[o.status]
        refundOf(state, o.orderId)?.let { steps ->
            base["refundStatus"] = steps.first().shStatus
            base["refundReason"] = steps.last().reason
            if (steps.first().shStatus == 60) (detail["payInfo"] as MutableMap<String, Any?>)["refundTotalAmount"] = o.userPaidAmount
            detail["partRefundDetails"] = steps.map {
                linkedMapOf(
                    "refundOrderId" to it.refundOrderId, "shStatus" to it.shStatus, "shStatusDesc" to it.statusDesc, "refundReason" to it.reason,
                    "refundBusinessTypeStr" to it.businessTypeStr, "refundBusinessType" to 1, "type" to 1, "shCreateTime" to it.time,
                    "amount" to o.userPaidAmount, "boxRefundAmount" to o.boxFee, "details" to detail["productInfo"], "platform" to o.platform,
                    "afterSaleDeal" to "", "afterSaleDealDictName" to "", "userName" to "顾客",
                    "ext" to mapOf("refundBoxFee" to o.boxFee, "refundDeliveryFee" to 0, "image" to emptyList<Any>(), "applySquareStr" to "用户", "approveTypeStr" to "商家"),
                )
            }
        }
        deliveryOf(state, o.orderId)?.let { d ->
            base["platformSelfDelivery"] = !d.platformDelivers
            base["deliverStatus"] = d.status
            base["deliveryType"] = d.type
            base["deliveryName"] = d.rider
            base["deliveryPhone"] = d.riderPhone
            base["deliveryFee"] = d.fee?.let { money(it).toPlainString() }
            base["deliverApplyFlag"] = d.applying
            base["orderExtDto"] = d.waitSince?.let { mapOf("waitOrderTime" to it) }
            detail["deliveryConfig"] = mapOf("autoCallFlag" to d.autoCallFlag, "autoCallTime" to d.autoCallTime, "deliveryChannel" to d.channel, "deliveryStatus" to d.status, "strategy" to null)
            detail["deliveryInfo"] = d.timeline.map {
                mapOf("statusDesc" to it.statusDesc, "comment" to it.comment, "updateTime" to it.time, "riderName" to it.rider.orEmpty(), "riderPhone" to it.riderPhone.orEmpty())
            }
        }
    }

    private fun BackendState.platformOrder(body: JsonObject, action: (CentreOrder) -> Unit): Any? {
        val orderId = body.opt("orderId")?.asString?.takeIf { it.isNotBlank() } ?: throw Refusal(400, "参数orderId不能为空")
        val shopId = (body.opt("shopId") ?: body.opt("originShopId"))?.asLong ?: throw Refusal(400, "参数shopId不能为空")
        val order = BackendOrderCentre.ordersOf(this, shopId).firstOrNull { it.orderId == orderId } ?: throw Refusal(500, "订单不存在")
        action(order)
        BackendOrderCentre.touch(this, order)
        return null
    }

    private fun BackendState.pendingRefund(order: CentreOrder): MutableList<RefundStep> {
        val steps = store(this).refunds[order.orderId] ?: throw Refusal(500, "该订单没有退款申请")
        if (steps.first().shStatus != 10) throw Refusal(500, "该退款申请已处理")
        return steps
    }

    /** The shop agrees: the order is refunded in full. */
    private fun BackendState.agree(order: CentreOrder) {
        val steps = pendingRefund(order)
        steps.add(0, RefundStep(steps.first().refundOrderId, 60, null, System.currentTimeMillis()))
        order.status = 99
    }

    /** The shop rejects with a reason the platform passes on to the customer; the order stays as it is. */
    private fun BackendState.reject(order: CentreOrder, reason: String?) {
        val steps = pendingRefund(order)
        if (reason.isNullOrBlank()) throw Refusal(500, "拒绝原因不能为空")
        steps.add(0, RefundStep(steps.first().refundOrderId, 50, reason, System.currentTimeMillis()))
    }

    private fun delivery(state: BackendState, order: CentreOrder): Delivery =
        store(state).deliveries[order.orderId] ?: throw Refusal(500, "该订单无需配送")

    /** A call on the channels sent (999: the shop delivers itself) or by the strategy (the cheapest channel its account pays). */
    private fun callDelivery(state: BackendState, order: CentreOrder, body: JsonObject) {
        val d = delivery(state, order)
        if (d.platformDelivers) throw Refusal(500, "平台配送订单不可呼叫配送")
        if (d.status != -200 && d.status != 99) throw Refusal(500, "订单已呼叫配送，请勿重复呼叫")
        val config = store(state).config
        val sent = body.opt("deliveryChannels")?.asJsonArray?.map { it.asInt }
        if (sent == listOf(999)) {
            d.status = 80; d.channel = 999; d.type = "商家自配送"; d.rider = null; d.riderPhone = null; d.fee = null
            d.timeline.add(0, DeliveryStep("商家自行配送", null, System.currentTimeMillis(), null, null))
        } else {
            val channels = if (sent != null) sent.map { c -> config.channels.firstOrNull { it.deliveryChannel == c } ?: throw Refusal(500, "配送渠道未开通") }
            else config.channels.filter { it.balance >= it.fee }.sortedBy { it.fee }.take(1)
            val channel = channels.firstOrNull() ?: throw Refusal(500, "请选择配送渠道")
            if (channel.balance < channel.fee) throw Refusal(500, "${channel.deliveryChannelDesc}账户余额不足，请充值后再呼叫")
            channel.balance -= channel.fee
            d.status = 4; d.channel = channel.deliveryChannel; d.type = channel.deliveryChannelDesc; d.fee = channel.fee
            d.rider = null; d.riderPhone = null
            d.timeline.add(0, DeliveryStep("已呼叫${channel.deliveryChannelDesc}", "等待骑手接单", System.currentTimeMillis(), null, null))
        }
        d.autoCallFlag = 2; d.autoCallTime = null
    }

    /** Cancelled before it is delivered; the channel's fee goes back to its account. */
    private fun cancelDelivery(state: BackendState, order: CentreOrder) {
        val d = delivery(state, order)
        if (d.platformDelivers || d.status !in listOf(4, 7, 11, 15, 80)) throw Refusal(500, "当前配送状态不可取消")
        store(state).config.channels.firstOrNull { it.deliveryChannel == d.channel }?.let { c -> d.fee?.let { c.balance += it } }
        d.status = 99
        d.timeline.add(0, DeliveryStep("配送已取消", "商家取消配送", System.currentTimeMillis(), d.rider, d.riderPhone))
    }

    private fun cancelAutoCall(state: BackendState, order: CentreOrder) {
        val d = delivery(state, order)
        if (d.autoCallFlag != 1 || d.status != -200) throw Refusal(500, "该订单没有待自动呼叫的配送")
        d.autoCallFlag = 2; d.autoCallTime = null
        d.timeline.add(0, DeliveryStep("已取消自动呼叫配送", null, System.currentTimeMillis(), null, null))
    }

    /** The shop answers a rider who can't pick the order up: agreed, the order is sent out to riders again; denied, the rider keeps it. */
    private fun answerApply(state: BackendState, order: CentreOrder, agreed: Boolean) {
        val d = delivery(state, order)
        if (!d.applying) throw Refusal(500, "该订单没有待处理的骑手申请")
        val now = System.currentTimeMillis()
        d.applying = false
        if (agreed) {
            d.status = 4; d.rider = null; d.riderPhone = null; d.waitSince = now
            d.timeline.add(0, DeliveryStep("商家同意骑手取货失败，已重新派单", "等待骑手接单", now, null, null))
        } else {
            d.timeline.add(0, DeliveryStep("商家拒绝骑手取货失败", "请骑手继续取货", now, d.rider, d.riderPhone))
        }
    }

    /** A platform delivery that no rider has taken for 10 minutes becomes the shop's own: the shop delivers it itself. */
    private fun changeToShop(state: BackendState, order: CentreOrder) {
        val d = delivery(state, order)
        if (!d.platformDelivers || d.status != 4) throw Refusal(500, "当前配送状态不可转为自配送")
        val now = System.currentTimeMillis()
        if (d.waitSince?.let { now - it >= 10 * 60_000L } != true) throw Refusal(500, "等待骑手接单未满10分钟，不可转为自配送")
        d.platformDelivers = false; d.status = 80; d.channel = 999; d.type = "商家自配送"; d.rider = null; d.riderPhone = null; d.fee = null; d.waitSince = null
        d.timeline.add(0, DeliveryStep("已转为商家自配送", null, now, null, null))
    }

    /** A tip while no rider has taken the order: it is added to the delivery fee. */
    private fun addTips(state: BackendState, order: CentreOrder, tips: Int) {
        val d = delivery(state, order)
        if (d.status != 4) throw Refusal(500, "骑手已接单或配送未呼叫，不可加小费")
        if (tips !in 1..10) throw Refusal(400, "小费金额为1-10元")
        val channel = store(state).config.channels.firstOrNull { it.deliveryChannel == d.channel } ?: throw Refusal(500, "配送渠道未开通")
        if (channel.balance < BigDecimal(tips)) throw Refusal(500, "${channel.deliveryChannelDesc}账户余额不足，请充值后再加小费")
        channel.balance -= BigDecimal(tips)
        d.fee = (d.fee ?: BigDecimal.ZERO) + BigDecimal(tips)
        d.timeline.add(0, DeliveryStep("商家加小费${tips}元", "等待骑手接单", System.currentTimeMillis(), null, null))
    }
}
