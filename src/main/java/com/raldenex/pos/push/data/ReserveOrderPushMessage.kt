/*
 * Marks a reserve-order push, which has no fields beyond its RESERVE_ORDER type.
 */
package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import java.io.Serializable

data class ReserveOrderPushMessage(override var msgType: PushMessageType = PushMessageType.RESERVE_ORDER) : BasePushMessage(),
    Serializable
