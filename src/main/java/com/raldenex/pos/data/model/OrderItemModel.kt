package com.raldenex.pos.data.model

import com.raldenex.pos.data.enums.OrderActionEnum
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.PlatFormEnum

/**
 * 订单
 */
data class OrderItemModel(
    val orderId: String, // 订单号
    val daySn: String, // 流水号
    val orderType: OrderType, // 订单类型
    val orderTypeText: String, // 订单类型
    val isAdvanceOrder: Boolean, // 是否是预约单
    val submitTime: String, // 下单时间
    val estimatedTime: String, // 预估时间
    val shownTime: String, // 显示时间
    val platform: PlatFormEnum, // 平台
    val desc: String, // 描述
    val payPrice: String, // 支付价格
    val payTypeText: String, // 支付类型描述
    val statusColor: String, // 状态颜色码
    val statusText: String, // 状态描述
    val isPartRefund: Boolean, // 是否已部分退款
    val isPickUpSite: Boolean, // 是否已选择自提点
    val isSelfOrder: Boolean, // 是否是堂食订单
    val book: Boolean, // 是否已预定
    val isShowMeal: Boolean, // 是否已出餐
    val waitSendMeal: Boolean, // 是否待配送到店
    val hasSendMeal: Boolean, // 是否已配送到店
    val autoSendMeal: Boolean, // 是否自动送餐
    val predictMealTime: String, // 预计出餐时间
    val mealTime: String, // 出餐时间
    val platformSelfDelivery: Boolean?, // 平台自配送
    val actions: List<OrderActionEnum>, // 当前操作

    // 桌台信息
    val deskName: String?, // 桌台名称

    // 优惠券
    val deccaName: String?, // 优惠券描述

    // 拼好饭模型
    var pinhaoFanModel: OrderPinhaofanModel? = null, // 拼好饭详情

    // 退单
    val refundReason: String?, // 退单原因
)
