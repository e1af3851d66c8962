/*
 * Carries the order id and day serial number of an order whose delivery hit an exception; msgType
 * defaults to DELIVERY_EXCEPTION.
 */
package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import java.io.Serializable

data class DeliverPlatformExceptionPushMessage(
    override var msgType: PushMessageType = PushMessageType.DELIVERY_EXCEPTION,
    val orderId: String,
    val daySn: String
) : BasePushMessage(),
    Serializable {
}
