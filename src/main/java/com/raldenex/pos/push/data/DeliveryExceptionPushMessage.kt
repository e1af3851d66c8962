package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import java.io.Serializable

/**
 * 外卖异常消息
 */
data class DeliveryExceptionPushMessage(
    override var msgType: PushMessageType = PushMessageType.DELIVERY_EXP, //配送异常
    val orderId: String, //订单号
    val platform: Int, //平台
    val daySn: String, //当日流水号
) : BasePushMessage(), Serializable {

}
