// Stand-in for the app's backend (not the real server): quick pay without an order (买单收款, noOrderPay/NoOrderPayApi),
// an amount typed at the till and paid like a checkout's order: kept in BackendState's orders, paid by settle (the same
// members, cards and payment rules as BackendCheckout.kt), paid again by `order/rePay`, polled by getStatusByOrderId.
package com.raldenex.backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.util.UUID

internal object BackendQuickPay {

    val routes: Map<String, (BackendState, JsonObject) -> Any?> = mapOf(
        "POST /api/app/order/quick/preAddOrder" to ::preview,
        "POST /api/app/order/quick/addOrder" to ::addOrder,
    )

    /** The shop of the body's shopId (of the body's brandId when sent). */
    private fun BackendState.shopOf(body: JsonObject): Shop {
        val shop = shop(body.opt("shopId")?.asLong ?: throw Refusal(400, "参数shopId不能为空")) ?: throw Refusal(500, "门店不存在")
        body.opt("brandId")?.asLong?.let { if (it != shop.brandId) throw Refusal(500, "门店不属于该品牌") }
        return shop
    }

    /** The amount typed (itemTotalAmount), more than 0 ([zero]: 0 too, the preview of an amount not typed yet). */
    private fun amountOf(body: JsonObject, zero: Boolean = false): BigDecimal {
        val amount = money(body.opt("itemTotalAmount")?.asBigDecimal ?: throw Refusal(400, "请输入订单金额"))
        if (amount.signum() < 0 || (amount.signum() == 0 && !zero)) throw Refusal(400, "请输入订单金额")
        return amount
    }

    /**
     * PreviewOrderRequest (shopId, brandId, itemTotalAmount the amount typed, memberId, discounts, autoChooseCoupon):
     * PreviewOrderResp of the amount, no lines, only the member's coupon off (BackendDiscounts.withQuickCoupon); the
     * preRequestId is new.
     */
    private fun preview(state: BackendState, body: JsonObject): Any? {
        val shop = state.shopOf(body)
        val amount = amountOf(body, zero = true)
        body.opt("memberId")?.asLong?.let { state.memberOf(it, shop) }
        val preRequestId = body.opt("preRequestId")?.asString ?: UUID.randomUUID().toString()
        val answer = linkedMapOf<String, Any?>(
            "boxFee" to BigDecimal.ZERO, "changeDetail" to emptyList<Any>(), "couponUseRequest" to null, "discountAmount" to BigDecimal.ZERO,
            "discounts" to emptyList<Any>(), "itemTotalAmount" to amount, "totalAmount" to amount, "userPaidAmount" to amount,
            "itemTotalPrice" to amount, "detail" to emptyList<Any>(), "memberCoupons" to null,
            "preRequestId" to preRequestId, "activityList" to null,
        )
        // the member's coupon, as the checkout's preAddOrder takes it (BackendDiscounts); the coupon the preview chose
        // itself (autoChooseCoupon) is kept for the addOrder of this preRequestId
        BackendDiscounts.withQuickCoupon(state, shop, body, answer)?.let { chosenCoupons[preRequestId] = it }
        return answer
    }

    /** The coupon a preview chose itself (autoChooseCoupon), by its preRequestId. */
    private val chosenCoupons = java.util.concurrent.ConcurrentHashMap<String, Long>()

    /**
     * MakeOrderModel of a quick order (itemTotalAmount, userPaidAmount, memberId, operator, payType…): an order without
     * lines, refused unless userPaidAmount is the amount less the coupon (of its discounts, or the one its preview of
     * preRequestId chose); kept with the day's serial and paid by settle, the coupon then used. MakeOrderResp.
     */
    private fun addOrder(state: BackendState, body: JsonObject): Any? {
        val shop = state.shopOf(body)
        val amount = amountOf(body)
        val sent = body.opt("userPaidAmount")?.asBigDecimal ?: throw Refusal(400, "参数userPaidAmount不能为空")
        val priced = linkedMapOf<String, Any?>("itemTotalAmount" to amount)
        val coupon = BackendDiscounts.withQuickCoupon(state, shop, body, priced, body.opt("preRequestId")?.asString?.let { chosenCoupons[it] })
        val due = priced["userPaidAmount"] as BigDecimal
        @Suppress("UNCHECKED_CAST") val discounts = priced["discounts"] as List<Map<String, Any?>>
        if (sent.compareTo(due) != 0) throw Refusal(500, "订单金额有变化，应付¥${due.toPlainString()}，请重新下单")
        val memberId = body.opt("memberId")?.asLong?.also { state.memberOf(it, shop) }
        val now = System.currentTimeMillis()
        val daySn = state.nextDaySn(shop.shopId, now)
        fun text(name: String) = body.opt(name)?.asString
        val order = Order(
            orderId = state.nextOrderId(shop.shopId, now), shopId = shop.shopId, brandId = shop.brandId, daySn = daySn,
            pickUpNo = "%03d".format(daySn), orderType = body.opt("orderType")?.asInt ?: 5, platform = body.opt("platform")?.asInt ?: 12,
            memberId = memberId, remark = text("remark"), deskName = null, deccaName = null, operator = text("operator"),
            deviceName = text("deviceName"), detail = emptyList(), boxFee = BigDecimal.ZERO,
            discounts = discounts,
            itemTotalAmount = amount, totalAmount = amount, discountAmount = priced["discountAmount"] as BigDecimal, userPaidAmount = due, submitTime = now,
        )
        state.settle(shop, order, body)
        coupon?.let { id -> memberId?.let { state.member(it) }?.coupons.orEmpty().firstOrNull { it.couponId == id }?.status = "USED" }
        state.orders[order.orderId] = order
        return linkedMapOf("orderId" to order.orderId, "status" to order.status, "errorMsg" to order.failReason?.takeIf { order.state == OrderState.WAITING })
    }
}
