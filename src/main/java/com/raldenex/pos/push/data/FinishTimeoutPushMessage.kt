package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import java.io.Serializable

/**
 * 配送上门超时
 */
data class FinishTimeoutPushMessage(
    override var msgType: PushMessageType = PushMessageType.FINISH_TIMEOUT, //配送超时推送
    val orderId: String, //订单号
    val minutes: Long, //超过的分钟数
    val daySn: String, //当日流水号
) : BasePushMessage(), Serializable {

}
