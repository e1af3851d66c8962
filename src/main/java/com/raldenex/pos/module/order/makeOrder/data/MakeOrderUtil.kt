/*
 * Maps between the checkout's payment-method choices and numeric pay-type codes, in both
 * directions, and turns an integer status code into an OrderStatusEnum. The functions are
 * independent lookups with no shared state, so they can be called in any order.
 */
package com.raldenex.pos.module.order.makeOrder.data

import com.raldenex.pos.data.enums.OrderStatusEnum
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.enums.PayTypeEnum
import com.raldenex.pos.data.response.CustomPayChannelDto

object MakeOrderUtil {
    /**
     * 获取支付类型
     */
    fun getPayType(methodEnum: PayMethodModelEnum, customChannel: CustomPayChannelDto? = null): Long =
        when (methodEnum) {
            PayMethodModelEnum.Scan -> PayTypeEnum.Scan.value
            PayMethodModelEnum.Cash -> PayTypeEnum.Cash.value
            PayMethodModelEnum.MiniProgram -> PayTypeEnum.WxMiniPay.value
            PayMethodModelEnum.Balance -> PayTypeEnum.Balance.value
            PayMethodModelEnum.GiftCard -> PayTypeEnum.GiftCardPay.value
            // A custom method takes its code from the given channel; with no channel, or a null
            // payChannel, it falls back to 32.
            PayMethodModelEnum.Custom -> customChannel?.payChannel ?: 32L
        }

    /**
     * 根据支付类型获取支付方式
     */
    fun getPayMethodByPayType(payType: Long?): PayMethodModelEnum? {
        if (payType == null) {
            return null
        }
        return when (payType) {
            PayTypeEnum.Cash.value -> PayMethodModelEnum.Cash // 现金
            PayTypeEnum.WxMiniPay.value -> PayMethodModelEnum.MiniProgram // 微信
            PayTypeEnum.Balance.value -> PayMethodModelEnum.Balance // 余额
            PayTypeEnum.GiftCardPay.value -> PayMethodModelEnum.GiftCard // 礼品卡
            -1L -> PayMethodModelEnum.Scan // 扫码
            PayTypeEnum.Cash.value -> PayMethodModelEnum.Cash // 现金
            else -> {
                // Unmatched codes map to Custom when no greater than CustomPay's value and to null
                // otherwise, so callers must handle a null method.
                if (payType <= PayTypeEnum.CustomPay.value) {
                    PayMethodModelEnum.Custom // 自定义支付
                } else {
                    null
                }
            }
        }
    }

    /**
     * 获取订单状态
     */
    fun getOrderStatusEnum(status: Int): OrderStatusEnum =
        when (status) {
            // Any other code, unknown ones included, is treated as paid.
            OrderStatusEnum.PENDING.code -> OrderStatusEnum.PENDING
            OrderStatusEnum.CANCELED.code -> OrderStatusEnum.CANCELED
            OrderStatusEnum.REFUNDED.code -> OrderStatusEnum.REFUNDED
            else -> OrderStatusEnum.PAID
        }
}
