/*
 * Payload for a cancelled order with its id, platform code and day serial; the order type and the
 * amount may be null.
 */
package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage

import java.io.Serializable
import java.math.BigDecimal

data class CancelOrderPushMessage(
    override var msgType: PushMessageType = PushMessageType.CANCEL_ORDER,
    val orderId:String,
    val platform:Int,
    val daySn:String,
    val orderType:Int?,
    val amount:BigDecimal?):BasePushMessage(),Serializable
