package com.raldenex.pos.data.response.orderCenter

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class OrderDetailResp(
    val deliveryConfig: DeliveryConfig,
    val deliveryInfo: MutableList<DeliveryDTO>?,
    val discounts: MutableList<Discount>,
    val mealLog: MealLog?,
    val orderBaseInfo: OrderBaseInfo,
    val partRefundDetails: MutableList<PartRefundDetail>?, //退款详情
    val payInfo: PayInfo,
    val pickUpSiteInfoDTO: PickUpSiteInfoDTO?, //是自提信息
    val productInfo: MutableList<ProductInfo>,
    val shopInfo: ShopInfo,
    val userInfo: UserInfo?  // 可能没有会员
) {
    data class RefundResultDTO(
        val successFlag: Boolean = false, // 退款是否成功
        val failReason: String = "",    // 退款失败提示语
        val failCount: Int = 0,    // 退款失败数量
    )

    @Keep
    data class RefundDiscountDTO(
        val discountType: Int, // 优惠类型
        val discountId: Long, // 优惠方案/营销工具id
        val discountName: String = "", // 优惠名称
        val count: Int = 0,  // 退款数量
        val refundResultDTO: RefundResultDTO?,
    )

    data class RefundAmountDTO(
        val payChannel: Int, // 支付渠道 枚举Pay_Channel
        val payChannelStr: String = "", // 支付渠道描述
        val refundAmount: BigDecimal // 退款金额
    )

    data class DeliveryConfig(
        val autoCallFlag: Int,//0:未设置 1:开启  2:关闭
        val autoCallTime: Long?, //自动叫即时单的配置时间
        val deliveryChannel: Int?,//1-u配送(第三方配送) 2-自配送
        val deliveryStatus: Int,// 0-未叫即时单 1-生成即时单 2-一次派单成功 3-运单取消 4-生成定时配送 5-定时订单已支付回调 6-异常 7-二次派单成功
        val strategy: Any?,//策略
    )
}
