/*
 * Serializable print-failure payload holding a nullable list of order-linked sub-messages, plus
 * mutable jump and unreadCount fields.
 */
package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import java.io.Serializable

data class PrintErrorPushMessage(
    override var msgType: PushMessageType = PushMessageType.PRINT_FAIL,
    val msg: List<SubMsg>?,
    var jump:Boolean,
    var unreadCount:Long
) : BasePushMessage(), Serializable {
    /**
     * One failure entry, with its own id and text, linked to an order by orderId.
     */
    data class SubMsg(
        val id: String,
        val msg: String,
        val orderId: String
    ) : Serializable
}
