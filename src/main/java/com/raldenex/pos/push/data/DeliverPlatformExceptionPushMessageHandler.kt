/*
 * Turns a delivery-exception push into an alert by handing a title, a text quoting the day serial
 * number, and the order id to PushUtil.toOrderSearchPage. The cast throws for any other message
 * type.
 */
package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.PushUtil
import com.raldenex.pos.push.base.BasePushMessage
import com.raldenex.pos.push.base.BasePushMessageHandler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeliverPlatformExceptionPushMessageHandler @Inject constructor() : BasePushMessageHandler() {
    override var msgType = PushMessageType.DELIVERY_EXCEPTION

    override fun handleMessage(message: BasePushMessage) {
        message as DeliverPlatformExceptionPushMessage
        PushUtil.toOrderSearchPage(
            "物流单异常提示", "外卖${message.daySn}单物流配送异常，请关注物流状态", message.orderId
        )
    }
}
