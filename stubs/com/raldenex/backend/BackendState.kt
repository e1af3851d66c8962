// Stand-in for the app's backend (not the real server): its in-memory data, seeded from seed.json beside this file.
package com.raldenex.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.WebSocket

/** What seed.json holds; Gson fills these (absent fields stay null). */
class Seed(
    val app: AppVersion?,
    val users: List<User>?,
    val brands: List<Brand>?,
    val defaults: ShopDefaults?,
    val shops: List<Shop>?,
    val members: List<Member>?,
    val discounts: DiscountSeed?,
    val memberServices: MemberServicesSeed?,
)

class AppVersion(
    var appId: String,
    var version: String,
    var minVersion: String?,
    var versionDesc: String?,
    var url: String,
    var promptUpgrade: Boolean? = null,
)

class User(
    val userId: Long,
    val username: String,
    var password: String,
    var pin: String?,
    val mobile: String?,
    val nickname: String?,
    val email: String?,
    val brandIds: List<Long>?,
    val allPrivileges: Boolean?,
    val privileges: List<String>?,
)

class Brand(
    val brandId: Long,
    val brandName: String,
    val logoUrl: String?,
    var skuAttrSort: List<Int>?,
    val secondScreen: SecondScreen?,
    val balancePayConfig: BalancePayConfig?,
)

class SecondScreen(val domain: String, val appTypes: List<String>)

/** What a shop without its own has (each shop gets its own copy of the menu, so a test may change one shop's). */
class ShopDefaults(
    val discountConfig: DiscountConfig?,
    val orderConfig: JsonObject?,
    val menu: Menu?,
    val fullDecrease: FullDecrease?,
    val remarks: List<Remark>?,
    val desks: List<Desk>?,
    val payConfig: PayConfig?,
)

class DiscountConfig(var autoRounding: Boolean?, var autoType: Int?, var roundFiveSwitch: Boolean?)

class Shop(
    val shopId: Long,
    val brandId: Long,
    val shopName: String,
    val principalShopId: String?,
    val wxMiniCode: String?,
    var discountConfig: DiscountConfig?,
    var orderConfig: JsonObject?,
    var menu: Menu?,
    var fullDecrease: FullDecrease?,
    var remarks: List<Remark>?,
    var desks: List<Desk>?,
    var payConfig: PayConfig?,
)

/** A websocket client connected to `intelligence/msg/msgCenter/ws`, with the query it connected with. */
class WsClient(val brandId: Long, val shopId: Long, val clientUniqueId: String?, val clientName: String?, val socket: WebSocket)

class BackendState(seed: Seed) {
    val app: AppVersion? = seed.app
    val users: MutableList<User> = seed.users.orEmpty().toMutableList()
    val brands: MutableList<Brand> = seed.brands.orEmpty().toMutableList()
    val shops: MutableList<Shop> = seed.shops.orEmpty().toMutableList()
    val members: MutableList<Member> = seed.members.orEmpty().toMutableList()

    /** The orders placed (`order/addOrder`) by orderId, in the order they were placed; rePay and cancels change them. */
    val orders: MutableMap<String, Order> = LinkedHashMap()

    /** Payment codes the customer's wallet declines (code -> reason, e.g. 余额不足): the order waits for another payment (rePay). */
    val declinedCodes: MutableMap<String, String> = LinkedHashMap()

    /** preRequestId of each `order/preAddOrder` -> whether it joined the full-decrease activity (addOrder prices alike). */
    val previews: MutableMap<String, Boolean> = LinkedHashMap()
    /** Quick discounts, the full-gift activity, group-buy platforms, activities and voucher codes (used ones marked). */
    val discounts: DiscountSeed? = seed.discounts

    /** Recharge schemes and gift-card activities (BackendMembers.kt), and the recharge and gift-card orders placed, by orderId. */
    val memberServices: MemberServicesSeed? = seed.memberServices
    val memberOrders: MutableMap<String, MemberOrder> = LinkedHashMap()

    /** preRequestId of each `order/preAddOrder` -> the memberId it was asked for (null: no member). */
    val previewMembers: MutableMap<String, Long?> = LinkedHashMap()

    /** token -> userId of the logged-in account; a token missing here is rejected with code 401. */
    val tokens: MutableMap<String, Long> = LinkedHashMap()

    /** mobile -> the SMS code last sent to it (what the user reads on the phone); consumed by a login. */
    val smsCodes: MutableMap<String, String> = LinkedHashMap()

    /** Bodies of `print/bindLocalPrinter` by deviceUniqueNum (the push device id the backend pushes to). */
    val boundDevices: MutableMap<String, JsonObject> = LinkedHashMap()

    /** The devices reported by `shop/device/save` (its body), by shopId and deviceUniqueNum; `lastHeartbeat` in ms. */
    val devices: MutableMap<Long, MutableMap<String, JsonObject>> = LinkedHashMap()

    /** Open websocket clients and the texts they sent other than the heartbeat (print results, acks). */
    val wsClients: MutableList<WsClient> = CopyOnWriteArrayList()
    val wsReceived: MutableList<String> = CopyOnWriteArrayList()

    private val random = SecureRandom()
    private val gson = Gson()

    init {
        val defaults = seed.defaults
        shops.forEach { shop ->
            if (shop.discountConfig == null) shop.discountConfig = defaults?.discountConfig?.copy()
            if (shop.orderConfig == null) shop.orderConfig = defaults?.orderConfig?.deepCopy()
            if (shop.menu == null) shop.menu = defaults?.menu?.let { gson.fromJson(gson.toJson(it), Menu::class.java) }
            if (shop.fullDecrease == null) shop.fullDecrease = defaults?.fullDecrease
            if (shop.remarks == null) shop.remarks = defaults?.remarks
            if (shop.desks == null) shop.desks = defaults?.desks
            if (shop.payConfig == null) shop.payConfig = defaults?.payConfig
        }
    }

    fun smsCode(mobile: String): String? = synchronized(this) { smsCodes[mobile] }

    fun userByName(username: String): User? = users.firstOrNull { it.username == username }

    fun userByMobile(mobile: String): User? = users.firstOrNull { it.mobile == mobile }

    fun userByToken(token: String?): User? = tokens[token]?.let { id -> users.firstOrNull { it.userId == id } }

    fun brand(brandId: Long): Brand? = brands.firstOrNull { it.brandId == brandId }

    fun shop(shopId: Long): Shop? = shops.firstOrNull { it.shopId == shopId }

    /** The device reported for the shop under that device number, or null (never reported, or logged out). */
    fun device(shopId: Long, deviceUniqueNum: String): JsonObject? = synchronized(this) { devices[shopId]?.get(deviceUniqueNum) }

    fun member(memberId: Long): Member? = synchronized(this) { members.firstOrNull { it.memberId == memberId } }

    fun order(orderId: String): Order? = synchronized(this) { orders[orderId] }

    /** A new order number: the time (yyyyMMddHHmmss), the shop's id and the number of orders kept so far + 1. */
    fun nextOrderId(shopId: Long, now: Long): String =
        SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(Date(now)) + shopId + "%04d".format((orders.size + 1) % 10000)

    /** The shop's serial number of the day for an order placed now: 1 + the orders it took that day. */
    fun nextDaySn(shopId: Long, now: Long): Int {
        val day = SimpleDateFormat("yyyyMMdd", Locale.ROOT)
        return orders.values.count { it.shopId == shopId && day.format(Date(it.submitTime)) == day.format(Date(now)) } + 1
    }

    /**
     * The customer pays a mini-program order that waits for them (what the app polls for): the order and its waiting
     * payment become paid. Throws when no such order waits.
     */
    fun payByCustomer(orderId: String): Order = synchronized(this) {
        val order = waitingMiniOrder(orderId)
        val now = System.currentTimeMillis()
        order.payments.filter { it.state == "WAITING" }.forEach { it.state = "PAID"; it.payTime = now }
        order.paidAmount = order.userPaidAmount
        order.state = OrderState.PAID
        order.paymentTime = now
        order
    }

    /** The customer's mini-program payment fails (closed, declined): the order becomes FAILED (status 20); rePay may pay it. */
    fun failByCustomer(orderId: String, reason: String = "顾客支付失败"): Order = synchronized(this) {
        val order = waitingMiniOrder(orderId)
        order.closeWaiting()
        order.failReason = reason
        order.state = OrderState.FAILED
        order
    }

    private fun waitingMiniOrder(orderId: String): Order {
        val order = orders[orderId] ?: throw IllegalArgumentException("no order $orderId")
        check(order.state == OrderState.WAITING && order.payments.any { it.state == "WAITING" }) {
            "order $orderId does not wait for the customer's payment (${order.state})"
        }
        return order
    }

    fun brandsOf(user: User): List<Brand> = user.brandIds.orEmpty().mapNotNull { brand(it) }

    fun issueToken(user: User): String = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = user.userId }

    // java.security, not kotlin.random: Kotlin's Random probes android.os.Build, which fails outside the sandbox
    fun issueSmsCode(mobile: String): String = (100000 + random.nextInt(900000)).toString().also { smsCodes[mobile] = it }

    /** Sends a text to every open websocket client of the shop (all clients when shopId is null); how many got it. */
    fun sendWs(text: String, shopId: Long? = null): Int =
        wsClients.filter { shopId == null || it.shopId == shopId }.count { it.socket.send(text) }

    companion object {
        fun sha256(text: String): String =
            MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

        private fun DiscountConfig.copy() = DiscountConfig(autoRounding, autoType, roundFiveSwitch)

        fun load(json: String): BackendState = BackendState(Gson().fromJson(json, Seed::class.java))
    }
}
