/*
 * Carries a refund push: order id, platform code, day sequence number, refund details and refund
 * type, tagged as REFOUND by default.
 */
package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import java.io.Serializable

data class RefundPushMessage(
    override var msgType: PushMessageType = PushMessageType.REFOUND,
    val orderId: String,
    val platform: Int,
    val daySn: String,
    val refundApplyExtDTO: RefundApplyExtDTO,
    val refundType: Int
) : BasePushMessage(), Serializable
