/*
 * A message with no payload that signals a low delivery account balance; it carries only its
 * msgType, DELIVERY_BALANCE.
 */
package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import java.io.Serializable

data class DeliveryBalancePushMessage(
    override var msgType: PushMessageType = PushMessageType.DELIVERY_BALANCE

    ) : BasePushMessage(), Serializable {
}
