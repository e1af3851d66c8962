/*
 * Flattens an order detail response into AssetsItem rows for payments and for discounts that can
 * still be refunded. A mixed payment gives one row per channel, using that channel's remaining
 * refund amount. A single payment of a listed type, or with a code below -20, gives one row of
 * paid minus refunded when something was paid. Coupon, group-buy and delivery discounts become
 * count rows through DiscountItemMapper. All rows are then ordered by their position in
 * priorities.
 */
package com.raldenex.pos.data.mapper.orderDetail

import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.data.enums.PayTypeEnum
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.model.OrderDetailModel.AssetsItem
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import java.math.BigDecimal
import javax.inject.Inject

class AssetsListMapper @Inject constructor() {
    /**
     * This mapper is built directly rather than injected.
     */
    val discountItemMapper: DiscountItemMapper = DiscountItemMapper()

    fun map(resp: OrderDetailResp): List<OrderDetailModel.AssetsItem> {
        val list = mutableListOf<OrderDetailModel.AssetsItem>()
        // The position in this list sets the final row order, and pay type codes and discount type
        // codes share it as a single key space.
        val priorities = listOf(
            PayTypeEnum.GiftCardPay.value.toInt(),
            PayTypeEnum.Balance.value.toInt(),
            PayTypeEnum.Scan.value.toInt(),
            PayTypeEnum.Wechat.value.toInt(),
            PayTypeEnum.Alipay.value.toInt(),
            PayTypeEnum.Cash.value.toInt(),
            PayTypeEnum.CustomPay.value.toInt(),
            DiscountTypeEnum.COUPON.value,
            DiscountTypeEnum.GROUP_BUY.value
        )

        if (resp.payInfo.payType == PayTypeEnum.MixturePay.value.toInt()) {
            resp.payInfo.mixPayChannelList?.forEach {
                list.add(
                    AssetsItem(
                        it.payChannelStr ?: "",
                        BigDecimal(it.remainRefundAmount.toString()),
                        "元",
                        payType = it.payChannel
                    )
                )
            }
        } else if (priorities.contains(resp.payInfo.payType) || resp.payInfo.payType < -20) {
            // Paying 100 and having 30 refunded gives a row of 70.
            if (resp.payInfo.userPaidAmount > 0) {
                list.add(
                    AssetsItem(
                        resp.payInfo.payTypeStr ?: "",
                        BigDecimal((resp.payInfo.userPaidAmount - resp.payInfo.refundTotalAmount).toString()),
                        "元",
                        payType = resp.payInfo.payType
                    )
                )
            }
        }

        // Delivery is not in priorities, so indexOf returns -1 for it and delivery rows sort ahead
        // of everything else.
        resp.discounts.filter {
            it.type == DiscountTypeEnum.COUPON.value
                    || it.type == DiscountTypeEnum.GROUP_BUY.value
                    || it.type == DiscountTypeEnum.DELIVERY.value
        }
            .forEach {
                list.add(
                    AssetsItem(
                        it.name,
                        payType = resp.payInfo.payType,
                        unit = "张",
                        discount = discountItemMapper.map(it)
                    )
                )
            }

        // Discount rows are keyed by discount type and other rows by pay type, with codes below
        // -20 folded into CustomPay; sortedBy is stable, so rows with equal keys keep their
        // insertion order.
        return list.map {
            (it.discount?.discountType
                ?: (if (it.payType < -20) PayTypeEnum.CustomPay.value.toInt() else it.payType)) to it
        }
            .map {
                priorities.indexOf(it.first) to it.second
            }.sortedBy { it.first }.map { it.second }
    }
}
