// Stand-in for the app's backend (not the real server): discounts, shop activities, group-buy vouchers and member
// coupons. Their endpoints (routes, wired into BackendDispatcher's routes) and what preAddOrder takes off the order
// (withDiscounts), answered from the `discounts` and `members` of seed.json and from the request.
package com.raldenex.backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode

/** seed.json `discounts`: for every shop. */
class DiscountSeed(val quickDiscounts: List<QuickDiscount>?, val fullGift: FullGift?, val groupBuy: GroupBuySeed?)

/** type WHOLE_ORDER_DISCOUNT or ITEM_DISCOUNT (productIds: the goods it is offered for, null: all); priceType as the app reads it. */
class QuickDiscount(val name: String, val level: Int, val type: String, val priceType: String, val price: BigDecimal, val productIds: List<Long>?)

/** 满赠: the highest tier whose threshold the goods reach offers its products; exclusive: not with coupons, vouchers or order discounts. */
class FullGift(
    val activityId: Long,
    val activityName: String,
    val attrEnjoyDiscountFlag: Boolean?,
    val exclusive: Boolean?,
    val tiers: List<GiftTier>,
)

class GiftTier(val threshold: BigDecimal, val giveCountLimit: Int, val products: List<GiftProduct>)

class GiftProduct(val productId: Long, val stock: Int?, val giveCountLimit: Int?, val defaultChooseFlag: Boolean?, val defaultChooseCount: Int?)

class GroupBuySeed(val platforms: List<GroupBuyPlatform>?, val activities: List<GroupBuyActivity>?, val codes: List<VoucherCode>?)

/** The platforms besides the app's own tabs (美团 0, 口碑 1, 抖音 2, 支付宝 28, 快手 65). */
class GroupBuyPlatform(val id: Int, val platformName: String)

/**
 * A group-buy activity as the app's ShopActivityDto: groupBuyType 0 a cash voucher (price off the order), 1 a goods voucher
 * (its productIds free); posValidate: used by a code (else chosen from the list, canUseCount at most).
 */
class GroupBuyActivity(
    val activityId: String,
    val groupBuyType: Int,
    val name: String,
    val platform: Int,
    val posValidate: Boolean,
    val price: BigDecimal,
    val productIds: List<Long>?,
    val useRule: UseRule,
    val priceDiscountType: String,
    val canUseCount: Int?,
)

/** 满 priceLimit (when useMoneyLimit) 可用 num 张, per priceLimit when repeat. */
class UseRule(val num: Int, val priceLimit: BigDecimal, val repeat: Boolean, val useMoneyLimit: Boolean)

/** A voucher code the customer shows: count vouchers of the activity; used once an order took it. */
class VoucherCode(val code: String, val activityId: String, val count: Int, var used: Boolean?)

/** couponType FULLCUT (couponValue off) or DISCOUNT (discountValue 折) from threshold on; times in ms; status UNUSED or USED. */
class MemberCoupon(
    val couponId: Long,
    val name: String,
    val couponType: String,
    val couponValue: BigDecimal?,
    val discountValue: BigDecimal?,
    val threshold: BigDecimal?,
    val startTime: String,
    val endTime: String,
    var status: String,
)

object BackendDiscounts {

    /** The endpoints of this file, "METHOD /path" to a handler of (state, body); the dispatcher checks the token first. */
    val routes: List<Pair<String, (BackendState, JsonObject) -> Any?>> = listOf(
        "POST /api/market/activity/query/list" to ::activityList,
        "POST /api/pos/quickDiscount/activity/query" to ::quickDiscounts,
        "POST /api/tuanGouPlatform/selectList" to ::groupBuyPlatforms,
        "POST /api/c/tuangou/activity/list/v3" to ::groupBuyActivities,
        "POST /api/tuangouSelect/activityListAfterAddProduct" to ::usableGroupBuyActivities,
        "POST /api/c/tuangou/coupon/prepare" to ::prepareVoucher,
        "POST /api/c/tuangou/coupon/batch/prepare" to ::prepareVouchers,
        "POST /api/coupon/memberCoupons" to ::memberCoupons,
        "POST /api/couponCalculate/autoChooseCoupon" to ::autoChooseCoupon,
        "POST /api/pos/coupon/list" to ::couponList,
        "POST /api/common/quicklyEnties" to ::quickEntries,
    )

    private val TEN = BigDecimal.TEN
    private val MAIN_PLATFORMS = listOf(0, 1, 2, 28, 65)
    private val LINE_NAMES = mapOf(13 to "赠菜", 14 to "单品减免", 15 to "单品折扣", 16 to "单品特价")

    private fun refuse(msg: String, code: Int = 500): Nothing = throw Refusal(code, msg)

    private fun JsonObject.opt(name: String) = get(name)?.takeUnless { it.isJsonNull }
    private fun JsonObject.str(name: String): String? = opt(name)?.asString
    private fun JsonObject.long(name: String): Long? = str(name)?.toLongOrNull()
    private fun JsonObject.int(name: String): Int? = str(name)?.toIntOrNull()
    private fun JsonObject.dec(name: String): BigDecimal? = str(name)?.toBigDecimalOrNull()
    private fun JsonObject.objects(name: String): List<JsonObject> = opt(name)?.asJsonArray?.map { it.asJsonObject }.orEmpty()
    private fun BigDecimal.plain(): String = stripTrailingZeros().toPlainString()
    private fun sum(values: List<BigDecimal>): BigDecimal = values.fold(money(BigDecimal.ZERO)) { a, b -> a + b }

    /** The shop of the body's shopId (of its brandId when sent). */
    private fun shopOf(state: BackendState, body: JsonObject): Shop {
        val shop = state.shop(body.long("shopId") ?: refuse("参数shopId不能为空", 400)) ?: refuse("门店不存在")
        body.long("brandId")?.let { if (it != shop.brandId) refuse("门店不属于该品牌") }
        return shop
    }

    /* ------------------------- shop activities, quick discounts ------------------------- */

    /** Body shopId, brandId (platform, orderType, memberId): List<ActivityDetailResp>, the shop's 满减 and 满赠. */
    private fun activityList(state: BackendState, body: JsonObject): Any? {
        val shop = shopOf(state, body)
        val menu = shop.menu
        fun activity(id: Long, name: String, type: String, remark: String?, gifts: List<String>) = linkedMapOf(
            "activityId" to id, "name" to name, "type" to type, "activityStartTime" to null, "activityEndTime" to null,
            "activityOrderTypes" to listOf(1, 2, 3, 4), "activityProductNames" to gifts, "productIdNames" to emptyList<String>(),
            "remark" to remark, "useTimeRule" to linkedMapOf("fullTime" to true), "userDayLimitNum" to null,
            "userLimitNum" to null, "limitType" to "ALL",
        )
        val decrease = shop.fullDecrease?.takeIf { it.activityName != null }?.let {
            activity(it.activityId, it.activityName!!, "ORDER_FULL_DECREASE_ACTIVITY", it.activityDesc ?: it.ruleName, emptyList())
        }
        val gift = state.discounts?.fullGift?.let { g ->
            val names = g.tiers.flatMap { t -> t.products.mapNotNull { menu?.productOfSku(it.productId)?.name } }.distinct()
            val rule = g.tiers.joinToString("，") { "满${it.threshold.plain()}元赠${it.giveCountLimit}份" }
            activity(g.activityId, g.activityName, "FULL_GIVE_ACTIVITY", rule, names)
        }
        return listOfNotNull(decrease, gift)
    }

    /** Body shopId, brandId, type (WHOLE_ORDER_DISCOUNT, or ITEM_DISCOUNT with productId): List<OrderQuickDiscountDto>. */
    private fun quickDiscounts(state: BackendState, body: JsonObject): Any? {
        val menu = shopOf(state, body).menu
        val type = body.str("type") ?: refuse("参数type不能为空", 400)
        val product = body.long("productId")?.let { menu?.productOfSku(it) }
        return state.discounts?.quickDiscounts.orEmpty()
            .filter { q -> q.type == type && (q.productIds == null || q.productIds.any { menu?.productOfSku(it) == product }) }
            .sortedBy { it.level }
            .map {
                linkedMapOf("name" to it.name, "level" to it.level, "bigExt" to linkedMapOf("quickDiscountConditionDTO" to
                    linkedMapOf("price" to it.price, "priceType" to it.priceType)))
            }
    }

    /** Body brandId: the order home's quick entries (List<QuickEntryResp>) as a JSON string, the app's default four and 买单收款. */
    private fun quickEntries(state: BackendState, body: JsonObject): Any? = com.google.gson.Gson().toJson(listOf(
        "scanPay" to "扫码收款", "cashPay" to "现金收款", "shopActivity" to "门店活动", "memberCharge" to "会员充值", "quickPay" to "买单收款",
    ).map { (name, title) -> linkedMapOf("name" to name, "title" to title, "image" to "", "type" to "native", "link" to "") })

    /* ------------------------------ group-buy ------------------------------ */

    private fun groupBuy(state: BackendState) = state.discounts?.groupBuy

    private fun groupActivity(state: BackendState, id: String?) = groupBuy(state)?.activities.orEmpty().firstOrNull { it.activityId == id }

    /** ShopActivityDto of the activity, with the code shown and how many vouchers it may take. */
    private fun voucherDto(a: GroupBuyActivity, code: String, canUseCount: Int) = linkedMapOf(
        "activityId" to a.activityId, "groupBuyType" to a.groupBuyType, "name" to a.name, "platform" to a.platform,
        "posValidate" to a.posValidate, "price" to a.price, "productIds" to a.productIds.orEmpty(), "useRule" to a.useRule,
        "priceDiscountType" to a.priceDiscountType, "canUseCount" to canUseCount, "couponCode" to code, "ext" to null,
    )

    /** The code's voucher and its activity; an unknown or used code is refused. */
    private fun voucher(state: BackendState, code: String): Pair<VoucherCode, GroupBuyActivity> {
        val found = groupBuy(state)?.codes.orEmpty().firstOrNull { it.code == code.trim() } ?: refuse("未查询到该团购券")
        if (found.used == true) refuse("该团购券已使用")
        return found to (groupActivity(state, found.activityId) ?: refuse("未查询到该团购券"))
    }

    /** Cash vouchers: 满 priceLimit 可用 when useMoneyLimit. */
    private fun checkThreshold(a: GroupBuyActivity, amount: BigDecimal) {
        if (a.groupBuyType == 0 && a.useRule.useMoneyLimit && amount < a.useRule.priceLimit) {
            refuse("订单金额未满${a.useRule.priceLimit.plain()}元，不可使用${a.name}")
        }
    }

    /** Goods vouchers: one of its goods must be on the shop's menu. */
    private fun checkGoods(shop: Shop, a: GroupBuyActivity) {
        if (a.groupBuyType == 1 && a.productIds.orEmpty().none { shop.menu?.productOfSku(it) != null }) refuse("门店未售卖该团购商品")
    }

    /** Body brandId, shopId: ShopActivityPlatformListDto of the other platforms, all on one page. */
    private fun groupBuyPlatforms(state: BackendState, body: JsonObject): Any? {
        shopOf(state, body)
        val list = groupBuy(state)?.platforms.orEmpty()
        return linkedMapOf("pages" to 1, "result" to list, "total" to list.size)
    }

    /** Body brandId, shopId, platform (-1: every other platform), orderPrice, productList: List<ShopActivityDto>. */
    private fun groupBuyActivities(state: BackendState, body: JsonObject): Any? {
        val shop = shopOf(state, body)
        val platform = body.int("platform") ?: refuse("参数platform不能为空", 400)
        return groupBuy(state)?.activities.orEmpty()
            .filter { it.platform == platform || (platform == -1 && it.platform !in MAIN_PLATFORMS) }
            .filter { it.groupBuyType == 0 || it.productIds.orEmpty().any { id -> shop.menu?.productOfSku(id) != null } }
            .map { voucherDto(it, "", it.canUseCount ?: 1) }
    }

    /** Body brandId, shopId, orderPrice, productList: the activityIds the order may use (cash vouchers past their threshold). */
    private fun usableGroupBuyActivities(state: BackendState, body: JsonObject): Any? {
        val shop = shopOf(state, body)
        val price = body.dec("orderPrice") ?: BigDecimal.ZERO
        if (body.objects("productList").isEmpty()) return emptyList<String>()
        return groupBuy(state)?.activities.orEmpty().filter {
            if (it.groupBuyType == 0) !it.useRule.useMoneyLimit || price >= it.useRule.priceLimit
            else it.productIds.orEmpty().any { id -> shop.menu?.productOfSku(id) != null }
        }.map { it.activityId }
    }

    /** Body shopId (brandId), couponCode (or code), orderPrice: the ShopActivityDto of the code. */
    private fun prepareVoucher(state: BackendState, body: JsonObject): Any? {
        val shop = shopOf(state, body)
        val (code, activity) = voucher(state, body.str("couponCode") ?: body.str("code") ?: refuse("请输入券码", 400))
        checkGoods(shop, activity)
        body.dec("orderPrice")?.let { checkThreshold(activity, it) }
        return voucherDto(activity, code.code, code.count)
    }

    /**
     * GroupBuyPrepareRequest (brandId, shopId, orderPrice, couponCodeList, details: the vouchers already taken):
     * List<ShopActivityDto>, one per code; unknown, used or already taken codes, another platform's than those taken and a
     * cash voucher below its threshold are refused.
     */
    private fun prepareVouchers(state: BackendState, body: JsonObject): Any? {
        val shop = shopOf(state, body)
        val taken = body.objects("details")
        val codes = body.opt("couponCodeList")?.asJsonArray?.map { it.asString }.orEmpty()
        if (codes.isEmpty()) refuse("请输入券码", 400)
        return codes.map { text ->
            if (taken.any { it.str("couponCode") == text.trim() }) refuse("当前团购券已识别，在购物车取消券后可重新识别")
            val (code, activity) = voucher(state, text)
            if (taken.any { groupActivity(state, it.str("activityId"))?.platform?.let { p -> p != activity.platform } == true }) {
                refuse("不支持跨平台的券")
            }
            checkGoods(shop, activity)
            body.dec("orderPrice")?.let { checkThreshold(activity, it) }
            voucherDto(activity, code.code, code.count)
        }
    }

    /* ------------------------------ member coupons ------------------------------ */

    /** The member of the body's memberId, of the brand (the body's or the shop's). */
    private fun memberOf(state: BackendState, body: JsonObject, brandId: Long?): Member {
        val member = state.member(body.long("memberId") ?: refuse("请先选择会员", 400)) ?: refuse("会员不存在")
        if (brandId != null && member.brandId != brandId) refuse("会员不属于该品牌")
        return member
    }

    private fun MemberCoupon.live(now: Long = System.currentTimeMillis()) =
        (startTime.toLongOrNull() ?: 0) <= now && now <= (endTime.toLongOrNull() ?: Long.MAX_VALUE)

    private fun MemberCoupon.usable(base: BigDecimal) = status == "UNUSED" && live() && (threshold ?: BigDecimal.ZERO) <= base

    /** What the coupon takes off an order of base: FULLCUT its couponValue, DISCOUNT base × (1 − discountValue / 10). */
    private fun MemberCoupon.value(base: BigDecimal): BigDecimal = when (couponType) {
        "DISCOUNT" -> base - money(base * (discountValue ?: TEN) / TEN)
        else -> couponValue ?: BigDecimal.ZERO
    }.min(base).let(::money)

    /** CouponDto as the app reads it. */
    private fun couponDto(c: MemberCoupon, canChoose: Boolean, desc: String?, real: BigDecimal?, action: Any?) = linkedMapOf(
        "couponId" to c.couponId, "name" to c.name, "couponValue" to c.couponValue, "discountValue" to c.discountValue,
        "startTime" to c.startTime, "endTime" to c.endTime, "shopLimitType" to "ALL", "couponType" to c.couponType,
        "canChoose" to canChoose, "unavailableDesc" to desc, "conflictProductList" to emptyList<Any>(), "realValue" to real,
        "chooseAction" to action, "productDiscount" to null,
    )

    /** The member's unused coupons for an order of base: usable (a chosen one, the others offered in its place) and not. */
    private fun couponLists(member: Member, base: BigDecimal, chosen: MemberCoupon?): Pair<List<Any>, List<Any>> {
        val open = member.coupons.orEmpty().filter { it.status == "UNUSED" }
        val swap = linkedMapOf("type" to 1, "desc" to "优惠券不可叠加使用，是否替换已选的优惠券？")
        val usable = open.filter { it.usable(base) }.map {
            couponDto(it, true, null, it.value(base), if (chosen != null && it !== chosen) swap else null)
        }
        val unusable = open.filter { !it.usable(base) }.map {
            val why = if (it.live()) "订单金额未满${(it.threshold ?: BigDecimal.ZERO).plain()}元" else "不在优惠券有效期内"
            couponDto(it, false, why, null, null)
        }
        return usable to unusable
    }

    /** MemberCouponsResponse of an order of base with the chosen coupon. */
    private fun memberCouponsAnswer(member: Member, base: BigDecimal, chosen: MemberCoupon?): Map<String, Any?> {
        val (usable, unusable) = couponLists(member, base, chosen)
        return linkedMapOf(
            "canUseCoupon" to usable, "unavailableCoupon" to unusable,
            "chooseCoupons" to listOfNotNull(chosen?.let { couponDto(it, true, null, it.value(base), null) }),
            "realValue" to (chosen?.value(base) ?: money(BigDecimal.ZERO)),
        )
    }

    private fun orderAmount(body: JsonObject): BigDecimal = body.dec("orderAmount")
        ?: sum(body.objects("productList").map { it.dec("totalPrice") ?: BigDecimal.ZERO })

    /**
     * CouponRequest (memberId, shopId, orderAmount or productList's totalPrice, chooseCoupons or couponDtos): the member's
     * MemberCouponsResponse for that amount; the chosen coupon (one at most) when it is usable.
     */
    private fun memberCoupons(state: BackendState, body: JsonObject): Any? {
        val member = memberOf(state, body, shopOf(state, body).brandId)
        val base = orderAmount(body)
        val ids = (body.objects("chooseCoupons") + body.objects("couponDtos")).mapNotNull { it.long("couponId") }
        if (ids.size > 1) refuse("优惠券不可叠加使用")
        val chosen = member.coupons.orEmpty().firstOrNull { it.couponId == ids.firstOrNull() && it.usable(base) }
        return memberCouponsAnswer(member, base, chosen)
    }

    /** Body memberId, shopId, orderAmount: CouponAutoChooseResponse with the usable coupon that takes off most. */
    private fun autoChooseCoupon(state: BackendState, body: JsonObject): Any? {
        val member = memberOf(state, body, shopOf(state, body).brandId)
        val base = orderAmount(body)
        val best = member.coupons.orEmpty().filter { it.usable(base) }.maxByOrNull { it.value(base) }
        val (usable, unusable) = couponLists(member, base, best)
        return linkedMapOf(
            "couponDtos" to listOfNotNull(best?.let { couponDto(it, true, null, it.value(base), null) }),
            "coupons" to usable, "deductPrice" to (best?.value(base) ?: BigDecimal.ZERO).toFloat(), "unavailableCoupons" to unusable,
        )
    }

    /** Body memberId, brandId, status (UNUSED, USED, EXPIRED: unused past its end): List<CouponDto>. */
    private fun couponList(state: BackendState, body: JsonObject): Any? {
        val member = memberOf(state, body, body.long("brandId"))
        val status = body.str("status") ?: "UNUSED"
        return member.coupons.orEmpty().filter {
            when (status) {
                "UNUSED" -> it.status == "UNUSED" && it.live()
                "EXPIRED" -> it.status == "UNUSED" && !it.live()
                else -> it.status == status
            }
        }.map { couponDto(it, status == "UNUSED", null, null, null) }
    }

    /** For the order endpoint: the voucher codes (type 5) and the member's coupons (type 1) of an order's discounts are used. */
    fun redeem(state: BackendState, discounts: List<JsonObject>, memberId: Long?) {
        discounts.forEach { d ->
            when (d.int("type")) {
                5 -> groupBuy(state)?.codes.orEmpty().firstOrNull { it.code == d.str("code") }?.used = true
                1 -> memberId?.let { state.member(it) }?.coupons.orEmpty()
                    .firstOrNull { it.couponId == d.long("discountId") }?.status = "USED"
            }
        }
    }

    /**
     * For quick pay (BackendQuickPay): the member's coupon (type 1 of the body's discounts, else [chosen], else with
     * autoChooseCoupon the best usable) taken off the amount typed (answer's itemTotalAmount) as withDiscounts takes it;
     * sets the answer's memberCoupons, discounts, discountAmount and userPaidAmount; the coupon taken, or null.
     */
    fun withQuickCoupon(state: BackendState, shop: Shop, body: JsonObject, answer: MutableMap<String, Any?>, chosen: Long? = null): Long? {
        val amount = answer["itemTotalAmount"] as BigDecimal
        val member = body.long("memberId")?.let { state.member(it) ?: refuse("会员不存在") }?.also { if (it.brandId != shop.brandId) refuse("会员不属于该品牌") }
        val couponIds = body.objects("discounts").filter { it.int("type") == 1 }.map { it.long("discountId") ?: refuse("优惠券不存在") }
            .ifEmpty { listOfNotNull(chosen) }
        if (couponIds.isNotEmpty() && member == null) refuse("请先选择会员")
        if (couponIds.size > 1) refuse("优惠券不可叠加使用")
        val asked = couponIds.firstOrNull()?.let { id -> member!!.coupons.orEmpty().firstOrNull { it.couponId == id } ?: refuse("优惠券不存在") }
        if (asked?.status == "USED") refuse("优惠券已使用")
        val coupon = if (asked != null) asked.takeIf { it.usable(amount) }
            else member?.coupons.orEmpty().filter { body.opt("autoChooseCoupon")?.asBoolean == true && it.usable(amount) }.maxByOrNull { it.value(amount) }
        val cut = coupon?.value(amount) ?: money(BigDecimal.ZERO)
        answer["memberCoupons"] = member?.let { memberCouponsAnswer(it, amount, coupon) }
        answer["discounts"] = listOfNotNull(coupon?.takeIf { cut.signum() > 0 }?.let {
            linkedMapOf("type" to 1, "discountId" to it.couponId.toString(), "name" to it.name, "amount" to cut,
                "detailIndexList" to emptyList<Long>(), "count" to 1, "platform" to null, "code" to null)
        })
        answer["discountAmount"] = cut
        answer["userPaidAmount"] = money(amount - cut)
        return coupon?.couponId
    }

    /* ------------------------------ preAddOrder ------------------------------ */

    /**
     * What preAddOrder answers once the request's discounts are taken off, from `answer` (the lines priced from the menu).
     * In this order, each on what is left to pay:
     * line discounts (detail activityType 13 赠菜: the line free; 14 减免 / 15 折扣 / 16 特价 with discountAmount per unit;
     * 29 满赠 gift of the reached tier: free but its attributes unless attrEnjoyDiscountFlag; gifts of a tier no longer
     * reached answer invalidType 1 and are not charged), goods vouchers (discount type 5 of groupBuyType 1: the lines of its
     * groupActivityCode free, count units), 满减 (joinFullDecrease, on the goods left), cash vouchers (type 5 of groupBuyType 0:
     * price × count), the member's coupon (type 1, or the best usable with autoChooseCoupon; below its threshold it is
     * not taken and answered unavailable), the order discount (type 3 折扣 amount 0-10, 4 减免 amount (the app's
     * automatic rounding too), 7 一口价 amount). Each is a DiscountResp of
     * `discounts`; discountAmount their sum, userPaidAmount what is left; detail lines' itemTotalPrice after their discounts.
     */
    fun withDiscounts(state: BackendState, shop: Shop, menu: Menu, body: JsonObject, answer: MutableMap<String, Any?>): Map<String, Any?> {
        val lines = body.objects("detail")
        @Suppress("UNCHECKED_CAST")
        val details = answer["detail"] as List<MutableMap<String, Any?>>
        val requested = body.objects("discounts")
        val gross = details.map { it["itemTotalPrice"] as BigDecimal }
        val counts = details.map { it["skuCount"] as Int }
        val indexes = details.map { (it["index"] as Number).toLong() }
        val names = details.map { it["spuName"] as String }
        val off = MutableList(lines.size) { BigDecimal.ZERO }
        val kinds = LinkedHashMap<Int, MutableList<Int>>()
        val invalid = HashSet<Int>()
        val entries = mutableListOf<Map<String, Any?>>()
        fun entry(type: Int, id: String, name: String?, amount: BigDecimal, at: List<Long>, count: Int = 1, platform: Int? = null, code: String? = null) {
            if (amount.signum() > 0) entries += linkedMapOf("type" to type, "discountId" to id, "name" to name, "amount" to money(amount),
                "detailIndexList" to at, "count" to count, "platform" to platform, "code" to code)
        }
        fun unit(i: Int) = gross[i].divide(counts[i].toBigDecimal(), 2, RoundingMode.HALF_UP)
        val vouchers = requested.filter { it.int("type") == 5 }.map { it to usedVoucher(state, shop, it) }

        // line discounts
        lines.forEachIndexed { i, line ->
            val type = line.int("activityType") ?: return@forEachIndexed
            if (type !in LINE_NAMES.keys && type != 29) return@forEachIndexed
            kinds.getOrPut(type) { mutableListOf() } += i
            details[i]["activityType"] = type
            if (type == 13) {
                if (vouchers.isNotEmpty()) refuse("赠菜与团购活动互斥")
                off[i] = gross[i]
            } else if (type != 29) {
                val v = line.dec("discountAmount") ?: refuse("${names[i]}的单品优惠不能为空", 400)
                val each = unit(i)
                val cut = when (type) {
                    15 -> if (v.signum() > 0 && v < TEN) each - money(each * v / TEN) else refuse("${names[i]}的折扣需大于0折且小于10折")
                    else -> if (v.signum() > 0 && v <= each) (if (type == 14) v else each - v)
                        else refuse("${names[i]}的${LINE_NAMES[type]}需大于0且不超过单价${each.plain()}元")
                }
                off[i] = money(cut * counts[i].toBigDecimal()).min(gross[i])
            }
        }

        // goods vouchers: count units of the lines carrying the code (groupActivityCode) free, the voucher's goods only
        vouchers.filter { it.second.first.groupBuyType == 1 }.forEach { (d, used) ->
            val (a, code) = used
            val at = lines.indices.filter { lines[it].opt("groupActivityId") != null && lines[it].str("groupActivityCode").orEmpty() == code }
            if (at.isEmpty()) refuse("请先添加${a.name}的商品")
            var units = d.int("count") ?: 1
            var cut = BigDecimal.ZERO
            at.forEach { i ->
                val skuId = lines[i].long("skuId") ?: 0
                if (a.productIds.orEmpty().none { it == skuId || it == menu.productOfSku(skuId)?.productId }) refuse("${names[i]}不是${a.name}的商品")
                val n = minOf(units, counts[i])
                val before = off[i]
                off[i] = (off[i] + money(unit(i) * n.toBigDecimal())).min(gross[i])
                cut += off[i] - before
                units -= n
            }
            entry(5, a.activityId, a.name, cut, at.map { indexes[it] }, d.int("count") ?: 1, a.platform, code)
        }

        // the 满赠 gifts of the tier the goods left reach
        val gift = state.discounts?.fullGift
        val giftLines = kinds[29].orEmpty()
        val goodsLeft = sum(lines.indices.filter { it !in giftLines }.map { gross[it] - off[it] })
        val tier = gift?.tiers?.filter { it.threshold <= goodsLeft }?.maxByOrNull { it.threshold }
        val blocked = gift?.exclusive == true && requested.any { it.int("type") in listOf(1, 3, 4, 5, 7) }
        giftLines.forEach { i ->
            if (tier == null || blocked || lines[i].long("activityId") != gift?.activityId) invalid += i
            else details[i]["activityId"] = gift?.activityId
        }
        if (tier != null && gift != null) {
            val chosen = giftLines.filter { it !in invalid }
            chosen.groupBy { i -> menu.productOfSku(lines[i].long("skuId") ?: 0) }.forEach { (product, at) ->
                val offer = tier.products.firstOrNull { menu.productOfSku(it.productId) == product }
                    ?: refuse("${names[at.first()]}不是满赠活动的赠品")
                val limit = minOf(offer.giveCountLimit ?: Int.MAX_VALUE, offer.stock ?: Int.MAX_VALUE)
                if (at.sumOf { counts[it] } > limit) refuse("${names[at.first()]}限赠${limit}份")
            }
            if (chosen.sumOf { counts[it] } > tier.giveCountLimit) refuse("满赠活动最多可选${tier.giveCountLimit}份赠品")
            chosen.forEach { i ->
                val attrs = if (gift.attrEnjoyDiscountFlag == true) BigDecimal.ZERO else details[i]["attrPrice"] as BigDecimal
                off[i] = (gross[i] - money(attrs * counts[i].toBigDecimal())).max(BigDecimal.ZERO)
            }
        }
        invalid.forEach { details[it]["invalidType"] = 1; off[it] = gross[it] }
        kinds.forEach { (type, at) ->
            val valid = at.filter { it !in invalid }
            val name = if (type == 29) gift?.activityName else LINE_NAMES[type]
            entry(type, if (type == 29) gift?.activityId.toString() else type.toString(), name, sum(valid.map { off[it] }),
                valid.map { indexes[it] }, valid.sumOf { counts[it] })
        }
        lines.indices.forEach { details[it]["itemTotalPrice"] = gross[it] - off[it] }

        // totals without the lost gifts; 满减 on the goods left
        val kept = lines.indices.filter { it !in invalid }
        val all = kept.map { indexes[it] }
        val box = sum(kept.map { details[it]["boxPrice"] as BigDecimal })
        val total = sum(kept.map { gross[it] }) + box
        val netGoods = sum(kept.map { gross[it] - off[it] })
        val decrease = shop.fullDecrease?.takeIf { body.opt("joinFullDecrease")?.asBoolean == true && it.activityName != null }
        val rule = decrease?.ruleList.orEmpty().filter { it.decreaseCondision <= netGoods }.maxByOrNull { it.decreaseCondision }
        if (decrease != null && rule != null) entry(9, decrease.activityId.toString(), rule.title(), rule.decreaseValue.min(netGoods), all)
        var left = netGoods + box - (if (rule != null) money(rule.decreaseValue.min(netGoods)) else BigDecimal.ZERO)

        // cash vouchers
        vouchers.filter { it.second.first.groupBuyType == 0 }.forEach { (d, used) ->
            val (a, code) = used
            val count = d.int("count") ?: 1
            checkThreshold(a, left)
            val max = when {
                !a.useRule.useMoneyLimit -> count
                a.useRule.repeat && a.useRule.priceLimit.signum() > 0 -> left.divide(a.useRule.priceLimit, 0, RoundingMode.DOWN).toInt() * a.useRule.num
                else -> a.useRule.num
            }
            if (count > max) refuse("${a.name}最多可用${max}张")
            val cut = money(a.price * count.toBigDecimal()).min(left)
            entry(5, a.activityId, a.name, cut, all, count, a.platform, code)
            left -= cut
        }

        // the member's coupon
        val memberId = body.long("memberId")
        val member = memberId?.let { state.member(it) ?: refuse("会员不存在") }?.also { if (it.brandId != shop.brandId) refuse("会员不属于该品牌") }
        val couponIds = requested.filter { it.int("type") == 1 }.map { it.long("discountId") ?: refuse("优惠券不存在") }
        if (couponIds.isNotEmpty() && member == null) refuse("请先选择会员")
        if (couponIds.size > 1) refuse("优惠券不可叠加使用")
        val asked = couponIds.firstOrNull()?.let { id -> member!!.coupons.orEmpty().firstOrNull { it.couponId == id } ?: refuse("优惠券不存在") }
        if (asked?.status == "USED") refuse("优惠券已使用")
        val coupon = if (asked != null) asked.takeIf { it.usable(left) }
            else member?.coupons.orEmpty().filter { body.opt("autoChooseCoupon")?.asBoolean == true && it.usable(left) }.maxByOrNull { it.value(left) }
        answer["memberCoupons"] = member?.let { memberCouponsAnswer(it, left, coupon) }
        coupon?.let { c -> c.value(left).also { entry(1, c.couponId.toString(), c.name, it, all); left -= it } }

        // the order discount
        val manual = requested.filter { it.int("type") in listOf(3, 4, 7) }
        if (manual.size > 1) refuse("整单优惠只能选择一种")
        manual.firstOrNull()?.let { d ->
            val type = d.int("type")!!
            val v = d.dec("amount") ?: refuse("整单优惠金额不能为空", 400)
            val cut = when (type) {
                3 -> if (v.signum() > 0 && v < TEN) left - money(left * v / TEN) else refuse("折扣需大于0折且小于10折")
                4 -> if (v.signum() > 0 && v <= left) v else refuse("减免金额需大于0且不超过订单金额${left.plain()}元")
                else -> if (v.signum() > 0 && v <= left) left - v else refuse("一口价需大于0且不超过订单金额${left.plain()}元")
            }
            entry(type, d.str("discountId") ?: type.toString(), d.str("name") ?: mapOf(3 to "折扣", 4 to "减免", 7 to "一口价")[type], cut, all)
            left -= cut
        }

        answer["activityList"] = if (gift == null || tier == null) null else listOf(giftActivity(menu, gift, tier, blocked))
        answer["boxFee"] = box
        answer["itemTotalAmount"] = total
        answer["itemTotalPrice"] = total
        answer["totalAmount"] = total
        answer["discounts"] = entries
        answer["discountAmount"] = sum(entries.map { it["amount"] as BigDecimal })
        answer["userPaidAmount"] = left
        return answer
    }

    /** The group-buy activity of a type-5 discount (discountId, code, count) and its code; refused when not usable. */
    private fun usedVoucher(state: BackendState, shop: Shop, d: JsonObject): Pair<GroupBuyActivity, String> {
        val code = d.str("code").orEmpty()
        val count = d.int("count") ?: 1
        val (activity, canUse) = if (code.isNotBlank()) {
            val (v, a) = voucher(state, code)
            if (d.str("discountId") != null && d.str("discountId") != a.activityId) refuse("券码不属于当前团购活动")
            a to v.count
        } else {
            val a = groupActivity(state, d.str("discountId")) ?: refuse("未查询到该团购活动")
            if (a.posValidate) refuse("请输入${a.name}的券码")
            a to (a.canUseCount ?: 99)
        }
        if (count < 1 || count > canUse) refuse("${activity.name}可用${canUse}张")
        checkGoods(shop, activity)
        return activity to code
    }

    /** FulfillGiftActivityDto (type 29) of the tier reached; selected false with a chooseAction of type 1 when blocked. */
    private fun giftActivity(menu: Menu, gift: FullGift, tier: GiftTier, blocked: Boolean) = linkedMapOf(
        "type" to 29, "activityId" to gift.activityId, "activityName" to gift.activityName, "selected" to !blocked,
        "giveCountLimit" to tier.giveCountLimit, "attrEnjoyDiscountFlag" to (gift.attrEnjoyDiscountFlag == true),
        "chooseAction" to if (blocked) linkedMapOf("type" to 1, "desc" to "满赠活动与优惠券、团购、整单优惠不可同享，选择赠品将取消已选优惠")
            else linkedMapOf("type" to 0, "desc" to ""),
        "productList" to tier.products.mapNotNull { p ->
            val product = menu.productOfSku(p.productId) ?: return@mapNotNull null
            val price = product.basePrice + (product.skuList?.firstOrNull { it.skuId == p.productId }?.price ?: BigDecimal.ZERO)
            linkedMapOf("productId" to p.productId, "ext" to linkedMapOf(
                "price" to price, "stock" to p.stock, "surplusStock" to p.stock, "giveCountLimit" to p.giveCountLimit,
                "defaultChooseFlag" to (p.defaultChooseFlag == true), "defaultChooseCount" to p.defaultChooseCount,
            ))
        },
        "conditionValue" to tier.threshold.plain(),
    )
}
