/*
 * Serializable payload for a push that an order has waited too long without delivery being
 * started; daySn and minutes fill the alert text.
 */
package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import java.io.Serializable

data class NoDeliveryTimeoutPushMessage(
    override var msgType: PushMessageType = PushMessageType.NO_DELIVERY_TIMEOUT,
    val orderId: String,
    val minutes: Long,
    val daySn: String
) : BasePushMessage(), Serializable
