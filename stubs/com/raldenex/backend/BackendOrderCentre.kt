// Stand-in for the app's backend (not the real server): the order centre (OrderCenterApi) over the orders the checkout
// placed (BackendState.orders) and the orders seed.json's `centreOrders` holds for a shop (eat-in, takeaway, self
// pick-up, quick pay, cancelled, and a run of completed ones); the list pages, filters and searches them, the detail
// answers what the detail screen reads, and notifying pick-up, completing and confirming the meal change the order.
// A shop's pick-up sites are seed.json's `pickUpSites`; an order's `pickUpSiteId` names the site it is picked up at.
package com.raldenex.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/**
 * An order as the order centre shows it. status: 10 waiting for payment, 20 cancelled, 60 placed, 66 accepted,
 * 80 completed, 99 refunded; mealStatus: 0 to be made, 1 making, 2 out, 5 delayed. goods: the lines as
 * preAddOrder priced them (spuName, skuName, skuCount, skuPrice, itemTotalPrice). Amounts in yuan. mealTime: when the
 * meal went out (millis), set as mealStatus becomes 2 (a seeded order that is out: 5 minutes after it was placed at most).
 */
class CentreOrder(
    val orderId: String,
    val shopId: Long,
    val daySn: Int,
    val pickUpNo: String?,
    val orderType: Int,
    val platform: Int,
    var status: Int,
    mealStatus: Int?,
    val deskName: String?,
    val deccaName: String?,
    val payType: Long,
    val payTypeStr: String?,
    val goods: List<Map<String, Any?>>,
    val itemTotalAmount: BigDecimal,
    val userPaidAmount: BigDecimal,
    val paidAmount: BigDecimal,
    val boxFee: BigDecimal,
    val discountAmount: BigDecimal,
    val memberId: Long?,
    val remark: String?,
    val submitTime: Long,
    val address: String?,
    val phone: String?,
    val pickUpSiteId: Long? = null,
) {
    var notified = 0
    var mealTime: Long? = null
    var mealStatus: Int? = mealStatus
        set(value) {
            if (value == 2 && field != 2) mealTime = System.currentTimeMillis()
            field = value
        }
    val processing: Boolean get() = status in 60..76
}

/** seed.json's `centreOrders` entry; `copies` more than 1 makes that many orders (ids and numbers counted on). */
private class CentreSeed(
    val orderId: String, val shopId: Long, val daySn: Int, val pickUpNo: String?, val orderType: Int, val platform: Int,
    val status: Int, val mealStatus: Int?, val deskName: String?, val payType: Long, val payTypeStr: String?,
    val goods: List<Map<String, Any?>>?, val amount: BigDecimal?, val boxFee: BigDecimal?, val discount: BigDecimal?,
    val memberId: Long?, val remark: String?, val minutesAgo: Int, val address: String?, val phone: String?, val copies: Int?,
    val pickUpSiteId: Long?,
)

private class CentreStore(val seeded: List<CentreOrder>, val sites: List<JsonObject>, val touched: MutableMap<String, CentreOrder> = LinkedHashMap())

object BackendOrderCentre {

    private val stores = WeakHashMap<BackendState, CentreStore>()

    /** The endpoints of the order centre, "METHOD /path" to a handler of (state, body with the header's shopId). */
    val routes: List<Pair<String, (BackendState, JsonObject) -> Any?>> = listOf(
        "POST /api/pos/order/page/v2" to { state, body -> state.orderPage(body) },
        "POST /api/pos/order/detail" to { state, body -> state.orderDetail(body) },
        "POST /api/pos/order/notifyPickOut" to { state, body -> state.centreAction(body, "") { notifyPick(it) } },
        "POST /api/pos/order/completeOrder" to { state, body -> state.centreAction(body, "") { complete(it) } },
        "POST /api/orderMeal/confirm" to { state, body -> state.centreAction(body) { confirmMeal(it) } },
        "POST /api/shop/site/list" to { state, body -> state.pickUpSites(body) },
        "POST /api/shopConfig/selectPlatformConfig" to { _, _ ->
            mapOf("shopPlatformConfig" to mapOf("autoConfirmMeal" to mapOf("autoMealConfirm" to false, "platformEnums" to emptyList<Any>())))
        },
    )

    private fun store(state: BackendState): CentreStore = stores.getOrPut(state) {
        val root = JsonParser.parseString(BackendStandIn::class.java.getResourceAsStream("seed.json")!!.reader().readText()).asJsonObject
        CentreStore(seeded(root), root.getAsJsonArray("pickUpSites")?.map { it.asJsonObject }.orEmpty())
    }

    private fun seeded(root: JsonObject): List<CentreOrder> {
        val array = root.getAsJsonArray("centreOrders") ?: return emptyList()
        val startOfDay = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }.timeInMillis
        val now = System.currentTimeMillis()
        return array.flatMap { element ->
            val s = Gson().fromJson(element, CentreSeed::class.java)
            (0 until (s.copies ?: 1)).map { i ->
                val goods = s.goods.orEmpty()
                val items = goods.fold(BigDecimal.ZERO) { sum, g -> sum + BigDecimal(g["skuPrice"].toString()) * BigDecimal(g["skuCount"].toString()) }
                val total = money(s.amount ?: items)
                val paid = money(total + (s.boxFee ?: BigDecimal.ZERO) - (s.discount ?: BigDecimal.ZERO))
                CentreOrder(
                    if (i == 0) s.orderId else s.orderId + "-" + (i + 1), s.shopId, s.daySn + i, s.pickUpNo?.let { if (i == 0) it else (it.toInt() + i).toString() },
                    s.orderType, s.platform, s.status, s.mealStatus, s.deskName, null, s.payType, s.payTypeStr,
                    goods.map { it + ("itemTotalPrice" to money(BigDecimal(it["skuPrice"].toString()) * BigDecimal(it["skuCount"].toString()))) },
                    total, paid, paid, s.boxFee ?: BigDecimal.ZERO, s.discount ?: BigDecimal.ZERO, s.memberId, s.remark,
                    maxOf(startOfDay, now - (s.minutesAgo + i) * 60_000L), s.address, s.phone, s.pickUpSiteId,
                ).apply { if (s.mealStatus == 2) mealTime = minOf(now, submitTime + 5 * 60_000L) }
            }
        }
    }

    /** The shop's orders, the newest first: seeded ones and the checkout's (as the last action left them). */
    fun ordersOf(state: BackendState, shopId: Long): List<CentreOrder> = synchronized(state) {
        val store = store(state)
        val placed = state.orders.values.map { store.touched[it.orderId] ?: it.toCentre() }
        (store.seeded + placed).filter { it.shopId == shopId }.sortedByDescending { it.submitTime }
    }

    /** The shop's pick-up sites (seed.json's `pickUpSites`). */
    fun sitesOf(state: BackendState, shopId: Long): List<JsonObject> = synchronized(state) { store(state).sites.filter { it["shopId"].asLong == shopId } }

    internal fun touch(state: BackendState, order: CentreOrder) {
        val store = store(state)
        if (store.seeded.none { it === order }) store.touched[order.orderId] = order
    }

    private fun Order.toCentre() = CentreOrder(
        orderId, shopId, daySn, pickUpNo, orderType, platform, status, if (state == OrderState.PAID) 0 else null, deskName,
        deccaName, if (payType == PayChannel.SCAN) PayChannel.WECHAT else payType, payments.lastOrNull { it.state == "PAID" }?.name,
        detail, itemTotalAmount, userPaidAmount, paidAmount, boxFee, discountAmount, memberId, remark, submitTime, null, null,
    )
}

private fun BackendState.shopOf(body: JsonObject): Shop {
    val shop = shop(body.opt("shopId")?.asLong ?: throw Refusal(400, "参数shopId不能为空")) ?: throw Refusal(500, "门店不存在")
    body.opt("brandId")?.asLong?.let { if (it != shop.brandId) throw Refusal(500, "门店不属于该品牌") }
    return shop
}

private fun BackendState.centreOrder(body: JsonObject): CentreOrder {
    val orderId = body.opt("orderId")?.asString?.takeIf { it.isNotBlank() } ?: throw Refusal(400, "参数orderId不能为空")
    return BackendOrderCentre.ordersOf(this, shopOf(body).shopId).firstOrNull { it.orderId == orderId } ?: throw Refusal(500, "订单不存在")
}

/** An action on an order; notifyPickOut and completeOrder answer an empty message (the board shows a message given as a refusal). */
private fun BackendState.centreAction(body: JsonObject, answer: Any = true, action: (CentreOrder) -> Unit): Any? {
    val order = centreOrder(body)
    action(order)
    BackendOrderCentre.touch(this, order)
    return answer
}

private val preparing = listOf(0, 1, 5)

/** `notifyPickOut`: the customer is called; the meal is out. Only an order in progress that is not a takeaway. */
private fun notifyPick(order: CentreOrder) {
    if (!order.processing) throw Refusal(500, "订单当前状态不可通知取餐")
    if (order.orderType == 3) throw Refusal(500, "外卖订单不可通知取餐")
    order.notified += 1
    if (order.mealStatus in preparing) order.mealStatus = 2
}

/** `completeOrder`: an order in progress is completed (80); its meal is out. */
private fun complete(order: CentreOrder) {
    if (!order.processing) throw Refusal(500, "订单当前状态不可完成")
    order.status = 80
    if (order.mealStatus in preparing) order.mealStatus = 2
}

/** `orderMeal/confirm`: the meal of an order in progress that is still being made is out. */
private fun confirmMeal(order: CentreOrder) {
    if (!order.processing) throw Refusal(500, "订单当前状态不可出餐")
    if (order.mealStatus !in preparing) throw Refusal(500, "订单已出餐，请勿重复操作")
    order.mealStatus = 2
}

/**
 * `page/v2` (OrdersPageResp): firstQueryType 1 the orders to handle (secondQueryType 1 in progress, 6 meal to be made,
 * others none here), 2/3/4/8 those of that type (eat-in, takeaway, pick-up, quick pay; pick-up 2 waiting to be
 * picked up, quick pay 1 all, 3 refunded), 5 advance orders (none), 6 a search by orderQueryParams (pickUpNo, orderId,
 * phone, deskName, deccaName, recipientAddress), 7 the day's orders (orderQueryParams startTime/endTime, orderTypes;
 * secondQueryType 2 the refunded); platforms, payType and pickUpSiteIds narrow them; pageNum/pageSize page them.
 */
internal fun BackendState.orderPage(body: JsonObject): Map<String, Any?> {
    val shop = shopOf(body)
    val first = body.opt("firstQueryType")?.asInt ?: throw Refusal(400, "参数firstQueryType不能为空")
    val second = body.opt("secondQueryType")?.asInt ?: 1
    val params = body.opt("orderQueryParams")?.asJsonObject ?: JsonObject()
    val types = mapOf(2 to listOf(1, 2), 3 to listOf(3), 4 to listOf(4), 8 to listOf(5))
    var orders = BackendOrderCentre.ordersOf(this, shop.shopId)
    orders = when (first) {
        1 -> when (second) {
            1 -> orders.filter { it.processing }
            6 -> orders.filter { it.processing && it.mealStatus in preparing }
            else -> emptyList()
        }
        2, 3, 4 -> orders.filter { it.orderType in types.getValue(first) && it.processing && (first != 4 || second != 2 || it.mealStatus == 2) }
        8 -> orders.filter { it.orderType == 5 && (second != 3 || it.status == 99) }
        5 -> emptyList()
        6 -> {
            val (name, value) = params.entrySet().firstOrNull()?.let { it.key to it.value.asString.trim() } ?: throw Refusal(400, "请输入搜索内容")
            if (value.isEmpty()) throw Refusal(400, "请输入搜索内容")
            orders.filter {
                when (name) {
                    "pickUpNo" -> (it.pickUpNo ?: it.daySn.toString()) == value
                    "orderId" -> it.orderId.contains(value)
                    "phone" -> (it.memberId?.let { id -> member(id)?.phone } ?: it.phone)?.endsWith(value) == true
                    "deskName" -> it.deskName == value
                    "deccaName" -> it.deccaName == value
                    "recipientAddress" -> it.address?.contains(value) == true
                    else -> throw Refusal(400, "不支持的搜索条件: $name")
                }
            }
        }
        7 -> {
            val start = params.opt("startTime")?.asLong ?: throw Refusal(400, "请选择日期")
            val end = params.opt("endTime")?.asLong ?: throw Refusal(400, "请选择日期")
            val orderTypes = params.opt("orderTypes")?.asJsonArray?.map { it.asInt }
            orders.filter { it.submitTime in start until end && (orderTypes == null || it.orderType in orderTypes) && (second != 2 || it.status == 99) }
        }
        else -> throw Refusal(400, "不支持的查询类型: $first")
    }
    body.opt("platforms")?.asJsonArray?.map { it.asInt }?.let { platforms -> orders = orders.filter { it.platform in platforms } }
    body.opt("payType")?.asLong?.let { payType -> orders = orders.filter { it.payType == payType } }
    body.opt("pickUpSiteIds")?.asJsonArray?.map { it.asLong }?.let { sites -> orders = orders.filter { it.pickUpSiteId in sites } }
    return paged(body, 15, orders) { listItem(it) }
}

/** The page the body asks (pageNum from 1, pageSize, [size] when not sent) of [list], each as [item] gives it: pages, total, result. */
private fun <T> paged(body: JsonObject, size: Int, list: List<T>, item: (T) -> Any?): Map<String, Any?> {
    val pageNum = body.opt("pageNum")?.asInt ?: 1
    val pageSize = body.opt("pageSize")?.asInt ?: size
    if (pageNum < 1 || pageSize < 1) throw Refusal(400, "分页参数错误")
    return linkedMapOf(
        "pages" to (list.size + pageSize - 1) / pageSize, "total" to list.size,
        "result" to list.drop((pageNum - 1) * pageSize).take(pageSize).map(item),
    )
}

private fun BackendState.listItem(o: CentreOrder): Map<String, Any?> = linkedMapOf(
    "orderId" to o.orderId, "shopId" to o.shopId, "orderType" to o.orderType, "platform" to o.platform, "status" to o.status,
    "statusStr" to null, "daySn" to o.daySn, "pickUpNo" to o.pickUpNo, "deskName" to o.deskName, "deccaName" to o.deccaName,
    "mealStatus" to o.mealStatus, "mealLog" to mealLog(o),
    "payType" to o.payType, "payTypeStr" to o.payTypeStr, "incomeAndTuanGouAmount" to o.userPaidAmount, "userPaidAmount" to o.userPaidAmount,
    "totalAmount" to o.userPaidAmount, "itemTotalAmount" to o.itemTotalAmount, "income" to o.userPaidAmount, "boxFee" to o.boxFee,
    "balanceAmount" to 0, "submitTime" to o.submitTime, "estimatedTime" to o.submitTime + 15 * 60_000L, "paymentTime" to o.submitTime,
    "book" to false, "desc" to o.goods.joinToString(",") { "${it["spuName"]}x${BigDecimal(it["skuCount"].toString()).stripTrailingZeros().toPlainString()}" },
    "addressDTO" to mapOf("recipientPhone" to o.phone.orEmpty(), "recipientProvince" to null),
    "date" to "", "pickUpSiteId" to o.pickUpSiteId, "platformSelfDelivery" to null, "deliveryStatus" to null, "refundAmount" to null,
)

/** An order's mealLog: its mealStatus and, once out, its mealTime (yyyy-MM-dd HH:mm:ss); no predicted time (no automatic meal out here). */
private fun mealLog(o: CentreOrder): Map<String, Any?>? = o.mealStatus?.let {
    mapOf("mealStatus" to it, "predictMealTime" to null, "mealTime" to o.mealTime?.let { t -> SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date(t)) })
}

/** `shop/site/list` (OrderPickupSiteResp): the shop's pick-up sites, with the shop's brand and names, paged by pageNum/pageSize. */
internal fun BackendState.pickUpSites(body: JsonObject): Map<String, Any?> {
    val shop = shopOf(body)
    return paged(body, 10, BackendOrderCentre.sitesOf(this, shop.shopId)) {
        it.deepCopy().apply { addProperty("brandId", shop.brandId); addProperty("principalShopId", shop.principalShopId); addProperty("storeName", shop.shopName) }
    }
}

/**
 * `detail` (OrderDetailResp): orderBaseInfo, payInfo, productInfo, discounts, deliveryConfig, mealLog, userInfo (the member),
 * pickUpSiteInfoDTO (the order's site; picked up in the half hour from its estimated time).
 */
internal fun BackendState.orderDetail(body: JsonObject): Map<String, Any?> {
    val o = centreOrder(body)
    val member = o.memberId?.let { member(it) }
    return BackendOrderRefunds.withRefunds(o, linkedMapOf(
        "orderBaseInfo" to linkedMapOf(
            "orderId" to o.orderId, "daySn" to o.daySn, "submitTime" to o.submitTime, "estimatedTime" to o.submitTime + 15 * 60_000L,
            "book" to false, "shCreateTime" to o.submitTime, "orderType" to o.orderType, "platform" to o.platform, "status" to o.status,
            "pickUpNo" to o.pickUpNo, "deskName" to o.deskName, "deccaName" to o.deccaName, "logisticsCode" to "0",
            "incomeAndTuanGouAmount" to o.userPaidAmount, "mealStatus" to o.mealStatus, "remark" to o.remark, "lockFlag" to false,
            "addressDTO" to o.address?.let { mapOf("recipientName" to "顾客", "recipientPhone" to o.phone, "recipientAddress" to it) },
        ),
        "payInfo" to linkedMapOf(
            "itemTotalAmount" to o.itemTotalAmount, "userPaidAmount" to o.userPaidAmount, "refundTotalAmount" to 0, "income" to o.userPaidAmount,
            "fullDataStatus" to true, "totalActivityAmount" to o.discountAmount, "payType" to o.payType, "payTypeStr" to o.payTypeStr,
            "paidAmount" to o.paidAmount, "boxFee" to o.boxFee,
        ),
        "productInfo" to o.goods.mapIndexed { i, g ->
            linkedMapOf(
                "id" to "${o.orderId}-$i", "spuName" to g["spuName"], "skuName" to g["skuName"], "skuCount" to g["skuCount"],
                "unitTemplateName" to (g["unit"] ?: "份"), "productEnum" to "SKU", "skuId" to g["skuId"]?.toString(),
                "skuPrice" to g["skuPrice"], "originSkuPrice" to g["skuPrice"], "itemTotalPrice" to g["itemTotalPrice"],
                "refundMaxSkuCount" to g["skuCount"], "attrs" to emptyList<Any>(),
            )
        },
        "discounts" to emptyList<Any>(), "deliveryConfig" to mapOf("deliveryStatus" to 0), "mealLog" to mealLog(o),
        "userInfo" to member?.let { mapOf("userName" to it.nickName, "phone" to it.phone) },
        "pickUpSiteInfoDTO" to BackendOrderCentre.sitesOf(this, o.shopId).firstOrNull { it["id"].asLong == o.pickUpSiteId }?.let {
            mapOf(
                "pickUpSiteId" to o.pickUpSiteId, "pickUpSiteName" to it["name"].asString, "pickUpSiteAddress" to it["addressDetail"].asString,
                "pickUpSitePhone" to it["contractPhone"].asString, "pickUpSiteStartTime" to o.submitTime + 15 * 60_000L, "pickUpSiteEndTime" to o.submitTime + 45 * 60_000L,
            )
        },
    )).also { BackendOrderPlatform.addTo(this, o, it) }
}
