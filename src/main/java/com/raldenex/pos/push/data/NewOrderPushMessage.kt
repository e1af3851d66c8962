package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import java.io.Serializable
import java.math.BigDecimal

/**
 * 创建订单推送消息
 */

data class NewOrderPushMessage(
    override var msgType: PushMessageType = PushMessageType.NEW_ORDER, //消息类型
    val orderId: String, //订单号
    val platform: Int, //平台
    val orderType: Int?, //订单类型
    val amount: BigDecimal?, //金额
) : BasePushMessage(), Serializable
