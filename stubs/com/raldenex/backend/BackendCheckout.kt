// Stand-in for the app's backend (not the real server): the checkout's data as seed.json holds it (members with their
// balance, pay password and gift cards; a shop's pay methods and custom channels; a brand's balance-pay setting), the
// orders placed, and how a payment moves an order (settle), as the app's CheckoutApi reads them.
package com.raldenex.backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

/** Pay types as the app's PayTypeEnum names them; a custom channel's payType is its payChannel (≤ -20). */
object PayChannel {
    const val SCAN = -1L
    const val WECHAT = 3L
    const val ALIPAY = 4L
    const val CASH = 6L
    const val BALANCE = 7L
    const val GIFT_CARD = 8L
    const val ZERO_CASH = 30L
    const val MINI_PROGRAM = 31L
    const val MIXED = 90L
    const val CUSTOM_MAX = -20L
}

/**
 * A member of a brand (its coupons: BackendDiscounts.kt): balance = balancePay (principal, spent first) + balancePresent; payPassword null: not set;
 * memberCode the code of the member's card (what a scanner reads); gender 1 man, 2 woman; birthday as registered.
 */
class Member(
    val memberId: Long,
    val brandId: Long,
    val phone: String,
    val nickName: String?,
    var balancePay: BigDecimal,
    var balancePresent: BigDecimal,
    var payPassword: String?,
    var frozen: Boolean?,
    var giftCards: List<GiftCard>?,
    val memberCode: String? = null,
    val point: Long? = null,
    val gender: Int? = null,
    val birthday: String? = null,
    val remark: String? = null,
    val coupons: List<MemberCoupon>? = null,
) {
    val totalBalance: BigDecimal get() = balancePay + balancePresent

    fun charge(amount: BigDecimal) {
        val fromPay = amount.min(balancePay)
        balancePay -= fromPay
        balancePresent -= amount - fromPay
    }
}

/** A member's gift card: validFrom/validTo (yyyy-MM-dd, both days included) when time-limited; shopIds when limited. */
class GiftCard(
    val id: Long,
    val giftCardId: Long,
    val cardNum: String,
    val cardName: String,
    val cardInitAmount: BigDecimal,
    var cardAmount: BigDecimal,
    val validFrom: String?,
    val validTo: String?,
    val shopIds: List<Long>?,
    val useRemark: String?,
    val sourceDesc: String?,
    val receivedOn: String?,
) {
    val timeLimited: Boolean get() = validFrom != null || validTo != null
    val startMillis: Long? get() = validFrom?.let(::dayMillis)
    val endMillis: Long? get() = validTo?.let { dayMillis(it) + 86_400_000L - 1 }

    /** Why the card cannot pay at the shop at that time ("；" between causes), or null when it can. */
    fun cannotCause(shop: Shop, now: Long): String? = listOfNotNull(
        "未到使用时间".takeIf { (startMillis ?: now) > now },
        "已过期".takeIf { (endMillis ?: now) < now },
        "本门店不可用".takeIf { !shopIds.isNullOrEmpty() && shop.shopId !in shopIds },
        "余额为0".takeIf { cardAmount.signum() <= 0 },
    ).joinToString("；").ifEmpty { null }
}

fun dayMillis(day: String): Long = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(day)!!.time

/** The pay methods a shop takes (absent: taken) and its own channels (CustomPayChannelDto). */
class PayConfig(
    val scan: Boolean?,
    val cash: Boolean?,
    val miniProgram: Boolean?,
    val balance: Boolean?,
    val giftCard: Boolean?,
    val customChannels: List<CustomChannel>?,
)

class CustomChannel(val payChannel: Long, val payName: String)

/** A brand's GetBalancePayConfigDto: status "1" a balance payment asks the member's pay password, "0" it does not. */
class BalancePayConfig(val id: String, val status: String, val content: String?, val configType: String)

/** An order's state and the orderStatus the app's pollers read: 10 waiting, 20 failed or cancelled, 60 paid. */
enum class OrderState(val code: Int) { WAITING(10), FAILED(20), CANCELED(20), PAID(60) }

/** One payment of an order: payChannel (a scan as the wallet it charged: 3 WeChat, 4 Alipay); state PAID, WAITING, CLOSED. */
class Payment(
    val payChannel: Long,
    val name: String,
    val amount: BigDecimal,
    val dynamicId: String?,
    val cardCharges: Map<String, BigDecimal>?,
    var state: String,
    var payTime: Long?,
)

/**
 * An order as `order/addOrder` placed it: orderId is the order number; daySn the shop's serial of the day; pickUpNo
 * the number the customer is called by (the app's deccaName when it gave one, else daySn). detail holds the lines as
 * preAddOrder priced them (PreviewOrderResp.OrderDetail). payType: the single payment's channel, or 90 mixed.
 * paidAmount: what the customer handed over (cash beyond what was owed is changeAmount). Times in epoch ms.
 */
class Order(
    val orderId: String,
    val shopId: Long,
    val brandId: Long,
    val daySn: Int,
    val pickUpNo: String,
    val orderType: Int,
    val platform: Int,
    val memberId: Long?,
    val remark: String?,
    val deskName: String?,
    val deccaName: String?,
    val operator: String?,
    val deviceName: String?,
    val detail: List<Map<String, Any?>>,
    val discounts: List<Map<String, Any?>>,
    val boxFee: BigDecimal,
    val itemTotalAmount: BigDecimal,
    val totalAmount: BigDecimal,
    val discountAmount: BigDecimal,
    val userPaidAmount: BigDecimal,
    val submitTime: Long,
) {
    var state: OrderState = OrderState.WAITING
    var payType: Long = PayChannel.SCAN
    val payments: MutableList<Payment> = ArrayList()
    var paidAmount: BigDecimal = BigDecimal.ZERO
    var changeAmount: BigDecimal = BigDecimal.ZERO
    var paymentTime: Long? = null
    var cancelTime: Long? = null
    var failReason: String? = null
    val status: Int get() = state.code

    fun closeWaiting() = payments.filter { it.state == "WAITING" }.forEach { it.state = "CLOSED" }
}

/** The wallet of a customer's payment code: WeChat 18 digits from 10-15, Alipay 16-24 digits from 25-30; else null. */
fun walletOf(code: String): Pair<Long, String>? = when {
    code.matches(Regex("1[0-5]\\d{16}")) -> PayChannel.WECHAT to "微信支付"
    code.matches(Regex("(2[5-9]|30)\\d{14,22}")) -> PayChannel.ALIPAY to "支付宝"
    else -> null
}

private fun yuan(value: BigDecimal): String = money(value).toPlainString()

/** The member of the id, of the shop's brand. */
internal fun BackendState.memberOf(memberId: Long?, shop: Shop): Member {
    val member = memberId?.let { member(it) } ?: throw Refusal(500, "请先识别会员")
    if (member.brandId != shop.brandId) throw Refusal(500, "会员不属于该品牌")
    return member
}

/**
 * Pays the order by the payment of the body (MakeOrderModel: payType; dynamicId of a scan, paidAmount the cash handed
 * over, cardNumbers, memberId; for payType 90 mixPayChannelList, PaymentModel parts of payChannel and amount). A single
 * payment pays userPaidAmount. Every part is checked before anything is charged, so a refusal changes nothing. Parts
 * other than cash may not exceed userPaidAmount; with cash they must cover it (the rest of the cash is change). A
 * mini-program payment leaves the order WAITING until the customer pays (BackendState.payByCustomer); otherwise the
 * order is PAID. Waiting payments of an earlier attempt are closed. A code of declinedCodes charges nothing: the order
 * waits (status 10) with the reason, which addOrder/rePay answer as errorMsg.
 */
internal fun BackendState.settle(shop: Shop, order: Order, body: JsonObject) {
    class Part(val channel: Long, val amount: BigDecimal?, val dynamicId: String?, val cards: List<String>?)

    val payType = body.opt("payType")?.asLong ?: throw Refusal(400, "请选择支付方式")
    val dynamicId = body.opt("dynamicId")?.asString
    val cards = body.opt("cardNumbers")?.asJsonArray?.map { it.asString }
    val mixed = payType == PayChannel.MIXED
    val parts = if (!mixed) {
        listOf(Part(payType, null, dynamicId, cards))
    } else {
        body.objects("mixPayChannelList").map {
            Part(
                it.opt("payChannel")?.asLong ?: throw Refusal(400, "组合支付的支付方式不能为空"),
                it.opt("amount")?.asBigDecimal ?: throw Refusal(400, "组合支付的金额不能为空"),
                it.opt("dynamicId")?.asString ?: dynamicId,
                it.opt("cardNumbers")?.asJsonArray?.map { n -> n.asString } ?: cards,
            )
        }.also { if (it.size < 2) throw Refusal(400, "组合支付请至少选择两种支付方式") }
    }
    val due = order.userPaidAmount
    val config = shop.payConfig
    val now = System.currentTimeMillis()
    val payments = ArrayList<Payment>()
    val effects = ArrayList<() -> Unit>()
    val kinds = HashSet<Long>()
    var cashReceived = BigDecimal.ZERO
    var cashChannel = PayChannel.CASH
    var others = BigDecimal.ZERO
    var declined: String? = null

    fun requireOn(enabled: Boolean?, name: String) {
        if (enabled == false) throw Refusal(500, "门店未开通${name}")
    }

    parts.forEach { part ->
        val isCash = part.channel == PayChannel.CASH || part.channel == PayChannel.ZERO_CASH
        val amount = money(part.amount ?: (if (isCash) body.opt("paidAmount")?.asBigDecimal else null) ?: due)
        if (amount.signum() < 0 || (mixed && amount.signum() == 0)) throw Refusal(400, "支付金额错误")
        val kind = when {
            part.channel == PayChannel.WECHAT || part.channel == PayChannel.ALIPAY -> PayChannel.SCAN
            part.channel <= PayChannel.CUSTOM_MAX -> PayChannel.CUSTOM_MAX
            isCash -> PayChannel.CASH
            else -> part.channel
        }
        if (!kinds.add(kind)) throw Refusal(400, "同一支付方式不能重复使用")
        if (isCash) cashReceived += amount else others += amount
        fun paid(channel: Long, name: String, code: String? = null, charges: Map<String, BigDecimal>? = null) =
            payments.add(Payment(channel, name, amount, code, charges, "PAID", now))
        when (kind) {
            PayChannel.SCAN -> {
                requireOn(config?.scan, "扫码支付")
                val code = part.dynamicId?.trim().orEmpty()
                if (code.isEmpty()) throw Refusal(500, "请扫描顾客的付款码")
                val (channel, name) = walletOf(code) ?: throw Refusal(500, "付款码无效，请顾客刷新付款码后重新扫码")
                declined = declinedCodes[code]
                if (declined != null) payments.add(Payment(channel, name, amount, code, null, "FAILED", null)) else paid(channel, name, code)
            }
            PayChannel.CASH -> {
                requireOn(config?.cash, "现金支付")
                if (part.channel == PayChannel.ZERO_CASH && due.signum() != 0) throw Refusal(500, "订单金额不为0，请选择其他支付方式")
                cashChannel = part.channel
            }
            PayChannel.MINI_PROGRAM -> {
                requireOn(config?.miniProgram, "小程序支付")
                if (mixed) throw Refusal(500, "小程序支付不能与其他支付方式组合使用")
                if (due.signum() == 0) throw Refusal(500, "0元订单请选择现金支付")
                payments.add(Payment(PayChannel.MINI_PROGRAM, "小程序支付", amount, null, null, "WAITING", null))
            }
            PayChannel.BALANCE -> {
                requireOn(config?.balance, "余额支付")
                val member = memberOf(body.opt("memberId")?.asLong, shop)
                if (member.frozen == true) throw Refusal(500, "会员账户已冻结，无法使用余额支付")
                if (member.totalBalance < amount) throw Refusal(500, "会员余额不足，当前余额¥${yuan(member.totalBalance)}")
                effects.add { member.charge(amount) }
                paid(PayChannel.BALANCE, "余额支付")
            }
            PayChannel.GIFT_CARD -> {
                requireOn(config?.giftCard, "礼品卡支付")
                val member = memberOf(body.opt("memberId")?.asLong, shop)
                val numbers = part.cards.orEmpty().distinct()
                if (numbers.isEmpty()) throw Refusal(500, "请选择礼品卡")
                val chosen = numbers.map { num ->
                    val card = member.giftCards.orEmpty().firstOrNull { it.cardNum == num } ?: throw Refusal(500, "礼品卡不存在(${num})")
                    card.cannotCause(shop, now)?.let { throw Refusal(500, "礼品卡${num}不可用：${it}") }
                    card
                }
                val usable = chosen.fold(BigDecimal.ZERO) { sum, card -> sum + card.cardAmount }
                if (usable < amount) throw Refusal(500, "礼品卡余额不足，可用余额¥${yuan(usable)}")
                var left = amount
                val takes = chosen.map { card -> card to card.cardAmount.min(left).also { left -= it } }.filter { it.second.signum() > 0 }
                effects.add { takes.forEach { (card, take) -> card.cardAmount -= take } }
                paid(PayChannel.GIFT_CARD, "礼品卡支付", charges = takes.associate { (card, take) -> card.cardNum to take })
            }
            PayChannel.CUSTOM_MAX -> {
                val channel = config?.customChannels.orEmpty().firstOrNull { it.payChannel == part.channel }
                    ?: throw Refusal(500, "自定义支付方式不存在(payChannel=${part.channel})")
                paid(channel.payChannel, channel.payName)
            }
            else -> throw Refusal(400, "不支持的支付方式(payType=${part.channel})")
        }
    }
    if (declined != null) {
        // the wallet declined the code: nothing is charged, the order waits for another payment (rePay)
        order.closeWaiting()
        order.payments.addAll(payments.filter { it.state == "FAILED" })
        order.failReason = declined
        order.state = OrderState.WAITING
        return
    }
    val waiting = payments.any { it.state == "WAITING" }
    if (!waiting) {
        if (others > due) throw Refusal(500, "支付金额超出应付金额¥${yuan(due)}")
        if (others + cashReceived < due) throw Refusal(500, "支付金额不足，还需支付¥${yuan(due - others - cashReceived)}")
        // the cash pays what the other parts leave; the rest of it is change
        if (PayChannel.CASH in kinds) payments.add(Payment(cashChannel, "现金支付", due - others, null, null, "PAID", now))
    }
    effects.forEach { it() }
    order.closeWaiting()
    order.payments.addAll(payments)
    order.payType = if (mixed) PayChannel.MIXED else payments.single().payChannel
    order.paidAmount = if (waiting) BigDecimal.ZERO else others + cashReceived
    order.changeAmount = if (waiting) BigDecimal.ZERO else others + cashReceived - due
    order.failReason = null
    order.state = if (waiting) OrderState.WAITING else OrderState.PAID
    order.paymentTime = if (waiting) null else now
}
