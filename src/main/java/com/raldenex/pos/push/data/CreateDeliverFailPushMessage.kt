/*
 * Carries the order id and day serial number of an order whose delivery call failed; msgType
 * defaults to CREATE_DELIVERY_FAIL.
 */
package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import java.io.Serializable

data class CreateDeliverFailPushMessage(
    override var msgType: PushMessageType = PushMessageType.CREATE_DELIVERY_FAIL,
    val orderId: String,
    val daySn: String
) : BasePushMessage(),
    Serializable {
}
