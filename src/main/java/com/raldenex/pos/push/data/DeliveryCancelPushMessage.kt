package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import java.io.Serializable

/**
 * 外卖订单被配送平台取消配送
 */
data class DeliveryCancelPushMessage(
    override var msgType: PushMessageType = PushMessageType.DELIVERY_CANCEL, //取消配送
    val orderId: String, //订单号
    val daySn: String, //流水号
) : BasePushMessage(), Serializable {

}
