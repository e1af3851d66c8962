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
     * PreviewOrderRequest (shopId, brandId, itemTotalAmount the amount typed, memberId): PreviewOrderResp of the amount,
     * no lines, nothing off (userPaidAmount = totalAmount = itemTotalAmount); the preRequestId is new.
     */
    private fun preview(state: BackendState, body: JsonObject): Any? {
        val shop = state.shopOf(body)
        val amount = amountOf(body, zero = true)
        body.opt("memberId")?.asLong?.let { state.memberOf(it, shop) }
        return linkedMapOf(
            "boxFee" to BigDecimal.ZERO, "changeDetail" to emptyList<Any>(), "couponUseRequest" to null, "discountAmount" to BigDecimal.ZERO,
            "discounts" to emptyList<Any>(), "itemTotalAmount" to amount, "totalAmount" to amount, "userPaidAmount" to amount,
            "itemTotalPrice" to amount, "detail" to emptyList<Any>(), "memberCoupons" to null,
            "preRequestId" to (body.opt("preRequestId")?.asString ?: UUID.randomUUID().toString()), "activityList" to null,
        )
    }

    /**
     * MakeOrderModel of a quick order (itemTotalAmount, userPaidAmount, memberId, operator, payType…): an order without
     * lines, refused unless userPaidAmount is the amount; kept with the day's serial and paid by settle. MakeOrderResp.
     */
    private fun addOrder(state: BackendState, body: JsonObject): Any? {
        val shop = state.shopOf(body)
        val amount = amountOf(body)
        val sent = body.opt("userPaidAmount")?.asBigDecimal ?: throw Refusal(400, "参数userPaidAmount不能为空")
        if (sent.compareTo(amount) != 0) throw Refusal(500, "订单金额有变化，应付¥${amount.toPlainString()}，请重新下单")
        val memberId = body.opt("memberId")?.asLong?.also { state.memberOf(it, shop) }
        val now = System.currentTimeMillis()
        val daySn = state.nextDaySn(shop.shopId, now)
        fun text(name: String) = body.opt(name)?.asString
        val order = Order(
            orderId = state.nextOrderId(shop.shopId, now), shopId = shop.shopId, brandId = shop.brandId, daySn = daySn,
            pickUpNo = "%03d".format(daySn), orderType = body.opt("orderType")?.asInt ?: 5, platform = body.opt("platform")?.asInt ?: 12,
            memberId = memberId, remark = text("remark"), deskName = null, deccaName = null, operator = text("operator"),
            deviceName = text("deviceName"), detail = emptyList(), discounts = emptyList(), boxFee = BigDecimal.ZERO,
            itemTotalAmount = amount, totalAmount = amount, discountAmount = BigDecimal.ZERO, userPaidAmount = amount, submitTime = now,
        )
        state.settle(shop, order, body)
        state.orders[order.orderId] = order
        return linkedMapOf("orderId" to order.orderId, "status" to order.status, "errorMsg" to order.failReason?.takeIf { order.state == OrderState.WAITING })
    }
}
