// Stand-in for the app's backend (not the real server): finding and registering the members of a brand, as the app's
// MemberApi reads them (MemberDto, MemberBalanceDto, the member's unused coupons), from BackendState's members; the
// member's stored-value recharge and the gift cards sold to a member (seed.json's memberServices), paid by cash or scan.
package com.raldenex.backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

/** MemberDto: id, nickName, phone. */
private fun Member.dto(): Map<String, Any?> = linkedMapOf("id" to memberId, "nickName" to nickName, "phone" to phone)

/** The brand's members in the order they were seeded or registered. */
private fun BackendState.membersOf(brandId: Long): List<Member> = synchronized(this) { members.filter { it.brandId == brandId } }

/**
 * `getMemberInfoByPhoneFour` (brandId, value): List<MemberDto>, the brand's members whose phone ends with the value
 * (the last four digits or the whole phone) or whose member code is the value; empty when none matches.
 */
internal fun BackendState.membersByPhoneFour(brandId: Long, value: String?): List<Map<String, Any?>> {
    val text = value?.trim().orEmpty()
    if (text.length < 4) throw Refusal(400, "请输入手机号后四位、完整手机号或会员码")
    return membersOf(brandId).filter { it.phone.endsWith(text) || it.memberCode == text }.map { it.dto() }
}

/** `getMemberInfoByPhone` (brandId, phone): MemberDto of the brand's member with that phone. */
internal fun BackendState.memberByPhone(brandId: Long, phone: String?): Map<String, Any?> =
    (membersOf(brandId).firstOrNull { it.phone == phone } ?: throw Refusal(500, "会员不存在")).dto()

/** `getMemberInfoByCode` (memberCode): MemberDto of the member whose card has that code. */
internal fun BackendState.memberByCode(code: String?): Map<String, Any?> {
    if (code.isNullOrBlank()) throw Refusal(400, "参数memberCode不能为空")
    return (synchronized(this) { members.firstOrNull { it.memberCode == code.trim() } } ?: throw Refusal(500, "会员码无效")).dto()
}

/** `archives/findByMemberId` (MemberRequest memberId, brandId): MemberBalanceDto, the member's points and balance. */
internal fun BackendState.memberArchives(body: JsonObject): Map<String, Any?> {
    val member = member(body.opt("memberId")?.asLong ?: throw Refusal(400, "参数memberId不能为空")) ?: throw Refusal(500, "会员不存在")
    body.opt("brandId")?.asLong?.let { if (it != member.brandId) throw Refusal(500, "会员不属于该品牌") }
    return linkedMapOf(
        "couponCnt" to 0, "point" to (member.point ?: 0L), "balance" to member.totalBalance,
        "accountDetailResp" to linkedMapOf(
            "balancePay" to member.balancePay, "balancePresent" to member.balancePresent, "brandId" to member.brandId,
            "frozen" to (member.frozen == true), "id" to member.memberId, "memberId" to member.memberId, "remark" to "",
            "totalBalance" to member.totalBalance,
        ),
    )
}

/**
 * `manualCreate` (brandId, phone, nickName, gender 1/2, birthday yyyy-M-d, remark): MemberInfo of the new member of
 * the brand (the next memberId, a new member code); refused when a field is missing or the phone is already a member.
 */
internal fun BackendState.registerMember(body: JsonObject): Map<String, Any?> = synchronized(this) {
    fun text(name: String) = body.opt(name)?.asString?.trim().orEmpty()
    val brandId = body.opt("brandId")?.asLong ?: throw Refusal(400, "参数brandId不能为空")
    if (brand(brandId) == null) throw Refusal(500, "品牌不存在")
    val phone = text("phone")
    if (!phone.matches(Regex("1\\d{10}"))) throw Refusal(400, "手机号格式不正确")
    val nickName = text("nickName").ifEmpty { throw Refusal(400, "姓名不能为空") }
    val gender = body.opt("gender")?.asInt?.takeIf { it == 1 || it == 2 } ?: throw Refusal(400, "请选择性别")
    val birthday = text("birthday")
    val format = SimpleDateFormat("yyyy-M-d", Locale.ROOT).apply { isLenient = false }
    if (runCatching { format.parse(birthday) }.isFailure) throw Refusal(400, "生日格式不正确")
    if (members.any { it.brandId == brandId && it.phone == phone }) throw Refusal(500, "该手机号已是会员")
    val memberId = (members.maxOfOrNull { it.memberId } ?: 90000L) + 1
    val member = Member(
        memberId, brandId, phone, nickName, BigDecimal.ZERO, BigDecimal.ZERO, null, false, ArrayList(),
        memberCode = "66%010d".format(memberId), point = 0L, gender = gender, birthday = birthday,
        remark = text("remark").ifEmpty { null },
    )
    members.add(member)
    linkedMapOf("memberId" to member.memberId, "phone" to member.phone, "nickName" to member.nickName)
}


/** seed.json's memberServices: a brand's recharge schemes (each with its amounts, `tiers`) and gift-card activities. */
class MemberServicesSeed(val rechargeSchemes: List<RechargeScheme>?, val giftCardActivities: List<GiftCardActivity>?)

/** A recharge scheme (MemberRechargeSchemeDto) of a brand; its tiers are MemberRechargeActivityResp, paid `amount`, given `present`. */
class RechargeScheme(
    val activityId: Long, val brandId: Long, val name: String, val defaultFlag: Boolean?, val prePayDesc: String?,
    val tiers: List<RechargeTier>?,
)

class RechargeTier(val id: Int, val amount: BigDecimal, val present: BigDecimal, val rewardCorner: String?, val rewardDesc: String?)

/** A gift-card sale activity of a brand (GiftCardPurchaseResp) and its templates: a card of faceValue sold at salePrice. */
class GiftCardActivity(val activityId: Long, val brandId: Long, val activityName: String, val templates: List<GiftCardTemplate>?)

class GiftCardTemplate(
    val templateId: Long, val name: String, val faceValue: Int, val salePrice: BigDecimal, val useRemark: String?,
    val couponDetails: List<JsonObject>?,
)

/**
 * A recharge or gift-card order of a member (`order/balance/addOrder`, `c/order/gift/addOrder`): paid by cash at once;
 * by scan it waits (status 10) until the customer confirms in the wallet ([payMemberOrder]) or the payment fails
 * ([failMemberOrder]); [credit] is what it gives the member when paid (balance raised, a gift card added).
 */
class MemberOrder(
    val orderId: String, val shopId: Long, val memberId: Long, val payType: Long, val amount: BigDecimal, val dynamicId: String?,
    val credit: () -> Unit,
) {
    var state: OrderState = OrderState.WAITING
}

object BackendMembers {

    /** The endpoints of recharge and gift-card sale, "METHOD /path" to a handler of (state, body); the dispatcher checks the token first. */
    val routes: List<Pair<String, (BackendState, JsonObject) -> Any?>> = listOf(
        "POST /api/c/market/channelPaid/selectPosList" to { state, body -> state.rechargeSchemes(body) },
        "POST /api/c/market/channelPaid/selectPrePaidActivity" to { state, body -> state.rechargeTiers(body) },
        "POST /api/order/balance/addOrder" to { state, body -> state.addRechargeOrder(body) },
        "POST /api/activity/giftCard/pos/query" to { state, body -> state.giftCardActivities(body) },
        "POST /api/c/order/gift/addOrder" to { state, body -> state.addGiftCardOrder(body) },
    )
}

/** The shop of the body (of its brandId when sent) and its member of the body's memberId. */
private fun BackendState.shopAndMember(body: JsonObject): Pair<Shop, Member> {
    val shop = shop(body.opt("shopId")?.asLong ?: throw Refusal(400, "参数shopId不能为空")) ?: throw Refusal(500, "门店不存在")
    body.opt("brandId")?.asLong?.let { if (it != shop.brandId) throw Refusal(500, "门店不属于该品牌") }
    return shop to memberOf(body.opt("memberId")?.asLong, shop)
}

private fun BackendState.schemesOf(brandId: Long) = memberServices?.rechargeSchemes.orEmpty().filter { it.brandId == brandId }

/** Body shopId, brandId, memberId: List<MemberRechargeSchemeDto>, the brand's recharge schemes. */
internal fun BackendState.rechargeSchemes(body: JsonObject): List<Map<String, Any?>> = synchronized(this) {
    val (shop, _) = shopAndMember(body)
    schemesOf(shop.brandId).map { linkedMapOf("activityId" to it.activityId, "defaultFlag" to (it.defaultFlag == true), "name" to it.name) }
}

/** Body shopId, brandId, memberId, activityId (a scheme): MemberRechargeActivityListResp, the scheme's amounts. */
internal fun BackendState.rechargeTiers(body: JsonObject): Map<String, Any?> = synchronized(this) {
    val (shop, _) = shopAndMember(body)
    val activityId = body.opt("activityId")?.asLong ?: throw Refusal(400, "参数activityId不能为空")
    val scheme = schemesOf(shop.brandId).firstOrNull { it.activityId == activityId } ?: throw Refusal(500, "储值方案不存在")
    linkedMapOf(
        "list" to scheme.tiers.orEmpty().map {
            linkedMapOf("amount" to it.amount, "id" to it.id, "rewardCorner" to it.rewardCorner, "rewardDesc" to it.rewardDesc,
                "rewardDescDetail" to it.rewardDesc)
        },
        "prePayDesc" to scheme.prePayDesc, "styleDTO" to null,
    )
}

/** Body shopId, brandId, memberId: List<GiftCardPurchaseResp>, the brand's gift-card activities and their templates. */
internal fun BackendState.giftCardActivities(body: JsonObject): List<Map<String, Any?>> = synchronized(this) {
    val (shop, _) = shopAndMember(body)
    memberServices?.giftCardActivities.orEmpty().filter { it.brandId == shop.brandId }.map { activity ->
        linkedMapOf(
            "activityId" to activity.activityId, "activityName" to activity.activityName, "brandId" to activity.brandId,
            "status" to "ONGOING", "staffSaleFLag" to true, "limitRule" to null,
            "templates" to activity.templates.orEmpty().map {
                linkedMapOf(
                    "activityId" to activity.activityId, "brandId" to activity.brandId, "canPurchase" to true, "templateId" to it.templateId,
                    "name" to it.name, "faceValue" to it.faceValue, "salePrice" to it.salePrice, "useRemark" to it.useRemark,
                    "couponDetails" to it.couponDetails.orEmpty(), "invalid" to false,
                )
            },
        )
    }
}

/**
 * Places a member order of the body (payType 6 cash, -1 scan with the customer's code as dynamicId; userPaidAmount
 * must be [price]); MakeOrderResp: orderId, status 60 (cash, credited at once) or 10 (scan, waits for the customer).
 */
private fun BackendState.placeMemberOrder(shop: Shop, member: Member, body: JsonObject, price: BigDecimal, credit: () -> Unit): Map<String, Any?> {
    val sent = body.opt("userPaidAmount")?.asBigDecimal ?: throw Refusal(400, "参数userPaidAmount不能为空")
    if (sent.compareTo(price) != 0) throw Refusal(500, "支付金额有变化，应付¥${money(price)}")
    val payType = body.opt("payType")?.asLong ?: throw Refusal(400, "请选择支付方式")
    val code = body.opt("dynamicId")?.asString?.trim()
    when (payType) {
        PayChannel.CASH -> if (shop.payConfig?.cash == false) throw Refusal(500, "门店未开通现金支付")
        PayChannel.SCAN -> {
            if (shop.payConfig?.scan == false) throw Refusal(500, "门店未开通扫码支付")
            if (code.isNullOrEmpty()) throw Refusal(500, "请扫描顾客的付款码")
            walletOf(code) ?: throw Refusal(500, "付款码无效，请顾客刷新付款码后重新扫码")
        }
        else -> throw Refusal(400, "不支持的支付方式(payType=${payType})")
    }
    val now = System.currentTimeMillis()
    val orderId = java.text.SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(java.util.Date(now)) + shop.shopId +
        "M%04d".format(memberOrders.size + 1)
    val order = MemberOrder(orderId, shop.shopId, member.memberId, payType, money(price), code, credit)
    memberOrders[orderId] = order
    if (payType == PayChannel.CASH) {
        credit()
        order.state = OrderState.PAID
    }
    return linkedMapOf("orderId" to orderId, "status" to order.state.code, "errorMsg" to null)
}

/** Body of RechargeViewModel's order: activityId the chosen amount (tier); paid, the balance gets amount + present. */
internal fun BackendState.addRechargeOrder(body: JsonObject): Map<String, Any?> = synchronized(this) {
    val (shop, member) = shopAndMember(body)
    if (member.frozen == true) throw Refusal(500, "会员账户已冻结，无法充值")
    val tierId = body.opt("activityId")?.asLong ?: throw Refusal(400, "请选择充值金额")
    val tier = schemesOf(shop.brandId).flatMap { it.tiers.orEmpty() }.firstOrNull { it.id.toLong() == tierId } ?: throw Refusal(500, "储值活动不存在")
    placeMemberOrder(shop, member, body, tier.amount) {
        member.balancePay += tier.amount
        member.balancePresent += tier.present
    }
}

/** Body of GiftCardPurchaseViewModel's order: activityId, templateId; paid, the member gets a card of the template's face value. */
internal fun BackendState.addGiftCardOrder(body: JsonObject): Map<String, Any?> = synchronized(this) {
    val (shop, member) = shopAndMember(body)
    val activityId = body.opt("activityId")?.asLong ?: throw Refusal(400, "参数activityId不能为空")
    val activity = memberServices?.giftCardActivities.orEmpty().firstOrNull { it.activityId == activityId && it.brandId == shop.brandId }
        ?: throw Refusal(500, "礼品卡活动不存在")
    val templateId = body.opt("templateId")?.asLong ?: throw Refusal(400, "请选择礼品卡")
    val template = activity.templates.orEmpty().firstOrNull { it.templateId == templateId } ?: throw Refusal(500, "礼品卡不存在")
    placeMemberOrder(shop, member, body, template.salePrice) {
        val cards = members.flatMap { it.giftCards.orEmpty() }
        val seq = cards.filter { it.cardNum.startsWith("GC${shop.brandId}") }.maxOfOrNull { it.cardNum.takeLast(6).toLong() } ?: 0L
        val face = BigDecimal(template.faceValue)
        member.giftCards = member.giftCards.orEmpty() + GiftCard(
            (cards.maxOfOrNull { it.id } ?: 70000L) + 1, template.templateId, "GC${shop.brandId}%06d".format(seq + 1), template.name,
            face, face, null, null, null, template.useRemark, "门店购买",
            java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(java.util.Date()),
        )
    }
}

/** QueryOrderStatusDto of a member order of the body's orderId (either status endpoint), or null when it is no member order. */
internal fun BackendState.memberOrderStatus(body: JsonObject): Map<String, Any?>? =
    memberOrders[body.opt("orderId")?.asString]?.let { linkedMapOf("orderStatus" to it.state.code) }

/** The customer confirms the scan payment of a waiting member order: it is paid and credits the member. */
fun BackendState.payMemberOrder(orderId: String): MemberOrder = synchronized(this) {
    val order = memberOrders[orderId]?.takeIf { it.state == OrderState.WAITING } ?: throw IllegalArgumentException("no waiting member order $orderId")
    order.credit()
    order.state = OrderState.PAID
    order
}

/** The customer's scan payment of a waiting member order fails: the order is cancelled (status 20), nothing credited. */
fun BackendState.failMemberOrder(orderId: String): MemberOrder = synchronized(this) {
    val order = memberOrders[orderId]?.takeIf { it.state == OrderState.WAITING } ?: throw IllegalArgumentException("no waiting member order $orderId")
    order.state = OrderState.CANCELED
    order
}
