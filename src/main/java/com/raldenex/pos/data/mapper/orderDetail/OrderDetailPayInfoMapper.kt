/*
 * Turns an order-detail response into the pay-info model for the order detail screen. map works
 * out the estimated income and its formula text, then hands row building to getPayInfos, which
 * returns an ordered list of label/value rows. getPayInfos uses getPayMethodInfo for the
 * payment-method row and, for cash orders, getCashPaidAmountInfo for the received amount. The
 * response's fullDataStatus decides which fee rows appear, and wherever card order info exists its
 * paid amount is added to the totals.
 */
package com.raldenex.pos.data.mapper.orderDetail

import com.raldenex.baselib.utils.isNotNullOrEmpty
import com.raldenex.baselib.utils.keep2
import com.raldenex.pos.data.enums.OrderDetailPayChannelEnum
import com.raldenex.pos.data.enums.PayTypeEnum
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.module.orderCenter.detail.OrderDetailItem
import com.raldenex.pos.utils.OrderPlatformUtil
import com.raldenex.pos.utils.OrderServiceDataUtil
import javax.inject.Inject
import kotlin.math.abs

/**
 * Has no dependencies; the empty injected constructor only lets the DI graph create it.
 */
class OrderDetailPayInfoMapper @Inject constructor() {
    fun map(resp: OrderDetailResp): OrderDetailModel.PayInfo {
        val cardInfo = resp.orderBaseInfo.orderExtDto?.cardOrderInfoDTO
        // With card order info present, the card's paid amount is added on top, e.g. income 40
        // plus card 10 gives 50 before keep2 formats it.
        val income = if (cardInfo == null) {
            resp.payInfo.income
        } else {
            resp.payInfo.income + cardInfo.userPaidAmount
        }
        // For the Elm platform the formula text gains an extra "其他费用" term.
        val isElm = OrderPlatformUtil.getPlatform(resp.orderBaseInfo.platform) == PlatFormEnum.Elm
        // Only a logistics code of exactly "0" or "0000" adds the delivery fee term to the
        // formula; any other code, including null, leaves it out.
        val freightLabel = if (listOf("0", "0000").contains(resp.orderBaseInfo.logisticsCode)) "预计收入 = 商品总价 + 打包费 + 配送费" else "预计收入 = 商品总价 + 打包费"
        return OrderDetailModel.PayInfo(
            payInfos = getPayInfos(resp),
            originPayInfo = resp.payInfo,
            popupIncomeAmount = "¥" + income.keep2(),
            popupInComeDesc = "$freightLabel ${if (isElm) "- 活动支出 - 服务费 - 其他费用" else "- 活动支出 - 服务费"}",
            platformServiceData = OrderServiceDataUtil.getPlatformServiceData(resp),
            otherServiceData = OrderServiceDataUtil.getOtherServiceData(resp)
        )
    }

    private fun getPayInfos(resp: OrderDetailResp): List<OrderDetailItem> {
        val orderBaseInfo = resp.orderBaseInfo
        // fullDataStatus has three states. With null, showFullData is true but hasFullDataStatus
        // is false, so "优惠合计" and "配送及餐盒费" stay hidden while the other fee rows show. With false,
        // both of those rows can still show, but the rows gated on showFullData are hidden.
        val fullDataStatus = resp.payInfo.fullDataStatus
        // 未明确返回 false 时展示完整费用明细
        val showFullData = fullDataStatus != false
        // 后端返回了数据完整状态时才展示的项
        val hasFullDataStatus = fullDataStatus != null
        // Discounts are split by type: type 2 entries are always listed, and all other types are
        // listed only when orderType is not 3.
        val platformListNotT2 = resp.discounts.filter { it.type != 2 }
        val platformListT2 = resp.discounts.filter { it.type == 2 }
        return buildList {
            add(OrderDetailItem(title = "订单总额", content = "¥" + resp.payInfo.itemTotalAmount))

            val cardInfo = resp.orderBaseInfo.orderExtDto?.cardOrderInfoDTO
            // Same card adjustment as in map, applied here to the amount the user paid.
            val sub = if (cardInfo == null) {
                resp.payInfo.userPaidAmount
            } else {
                resp.payInfo.userPaidAmount + cardInfo.userPaidAmount
            }
            add(
                OrderDetailItem(
                    "实付金额",
                    "¥" + sub.keep2(),
                    showFullData
                )
            )

            // abs makes sure a single "-" prefix shows even if the backend sends a negative total.
            val totalActivityAmount = resp.payInfo.totalActivityAmount
            if (totalActivityAmount.isNotNullOrEmpty() && hasFullDataStatus) {
                add(OrderDetailItem(title = "优惠合计", content = "-¥" + abs(totalActivityAmount!!)))
            }
            if (resp.payInfo.discountAmount.isNotNullOrEmpty() && orderBaseInfo.orderType == 3 && showFullData) {
                add(OrderDetailItem(title = "活动支出", content = "-¥${resp.payInfo.discountAmount}", true))
            }

            if (orderBaseInfo.orderType != 3) {
                platformListNotT2.forEach { platform ->
                    add(OrderDetailItem(title = platform.name, content = "-¥${platform.amount}"))
                }
            }

            if (platformListT2.isNotEmpty()) {
                platformListT2.forEach { platform ->
                    add(OrderDetailItem(title = platform.name, content = "-¥${platform.amount}"))
                }
            }

            if (resp.payInfo.boxFee.isNotNullOrEmpty() && showFullData) {
                add(OrderDetailItem(title = "打包费", content = "¥${resp.payInfo.boxFee}"))
            }

            // Compared as text, so only the exact strings "-" and "0.00" are hidden; a value such
            // as "0" would still show.
            if (resp.payInfo.deliveryFee != null && resp.payInfo.deliveryFee != "-" && resp.payInfo.deliveryFee != "0.00" && showFullData) {
                add(OrderDetailItem(title = "配送费", content = "¥${resp.payInfo.deliveryFee}"))
            }
            if (resp.payInfo.deliveryPackageFee.isNotNullOrEmpty() && hasFullDataStatus) {
                add(OrderDetailItem(title = "配送及餐盒费", content = "¥${resp.payInfo.deliveryPackageFee}"))
            }

            if (resp.payInfo.platformServiceFee.isNotNullOrEmpty() && showFullData) {
                add(OrderDetailItem(title = "支付服务费", content = "-¥${resp.payInfo.platformServiceFee}", true))
            }

            // 预计收入直接取后端返回字段值
            if (orderBaseInfo.incomeAndTuanGouAmount.isNotNullOrEmpty()) {
                // Same card adjustment again; the null-safe plus carries a null base through as
                // null.
                val income = if (cardInfo == null) {
                    orderBaseInfo.incomeAndTuanGouAmount
                } else {
                    orderBaseInfo.incomeAndTuanGouAmount?.plus(cardInfo.userPaidAmount)
                }
                add(OrderDetailItem(title = "预计收入", content =  "¥${income?.keep2()}", showFullData))
            }

            // The payment-method row is always added, even when its text resolves to "" or "-".
            add(
                OrderDetailItem(
                    title = "支付方式",
                    content = getPayMethodInfo(resp)
                )
            )

            // Cash orders get extra rows for amount due, amount received and change.
            if (resp.payInfo.payType.toLong() == PayTypeEnum.Cash.value) {
                add(OrderDetailItem(title = "应收金额", content = "¥" + resp.payInfo.userPaidAmount))
                if (resp.payInfo.paidAmount.isNotNullOrEmpty()) {
                    add(
                        OrderDetailItem(
                            title = "实收金额",
                            content = getCashPaidAmountInfo(resp)
                        )
                    )
                    // Change is received minus due, e.g. 100 received on 87.5 due gives 12.5.
                    add(
                        OrderDetailItem(
                            title = "找零",
                            content = "¥" + (resp.payInfo.paidAmount!! - resp.payInfo.userPaidAmount).keep2()
                        )
                    )
                }
            }
        }
    }

    /**
     * 获取支付方式信息
     */
    private fun getPayMethodInfo(order: OrderDetailResp): String {
        val realAmountToPay = order.payInfo.userPaidAmount
        val payType = order.payInfo.payType
        val balanceAmount = order.payInfo.balanceAmount ?: 0.0
        var payTypeStr = order.payInfo.payTypeStr
        val mixPayInfo = order.payInfo.mixPayChannelList ?: emptyList()
        // Mixed payment lists every channel as name¥amount joined by " | ".
        return if (payType.toLong() == PayTypeEnum.MixturePay.value) {
            "混合支付（${mixPayInfo.joinToString(separator = " | ") { "${it.payChannelStr}¥${it.amount}" }}）"
        } else {
            if (payTypeStr == null) {
                // singleOrNull yields null when no enum code matches or more than one matches, and
                // the code then falls back to an empty string.
                payTypeStr = OrderDetailPayChannelEnum.values().singleOrNull { it.code == order.payInfo.payType }?.displayName
            }
            if (payTypeStr == null) {
                payTypeStr = ""
            }
            //混合支付需要展示
            if (balanceAmount > 0) {
                // A positive balance rewrites the text as a split, e.g. 50 paid with 20 from
                // balance shows the channel part as 30.
                payTypeStr = "混合支付 （$payTypeStr¥${(realAmountToPay - balanceAmount).toFloat().keep2()}｜余额¥$balanceAmount）"
            }
            //零收支付则不需要展示支付方式
            if (payType.toLong() == PayTypeEnum.ZeroCash.value) {
                "-"
            } else {
                // A zero-cash payType returns "-" whatever text was built above.
                payTypeStr
            }
        }
    }

    /**
     * 获取现金支付金额信息
     */
    private fun getCashPaidAmountInfo(order: OrderDetailResp): String {
        // Missing amounts count as 0.0, so a null balance gives the plain form.
        val paidAmount = order.payInfo.paidAmount ?: 0.0
        val balanceAmount = order.payInfo.balanceAmount ?: 0.0
        // With a balance the cash part is received minus balance, e.g. 100 received and 30 balance
        // shows 70 cash.
        return if (balanceAmount > 0) {
            "现金¥${(paidAmount - balanceAmount).keep2()}｜余额¥$balanceAmount"
        } else {
            "¥$paidAmount"
        }
    }
}
