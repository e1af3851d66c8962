/*
 * Turns a delivery-call failure push into an alert. It hands a title, a text quoting the order's
 * day serial number, and the order id to PushUtil.toOrderSearchPage.
 */
package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.PushUtil
import com.raldenex.pos.push.base.BasePushMessage
import com.raldenex.pos.push.base.BasePushMessageHandler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CreateDeliverFailPushMessageHandler @Inject constructor() : BasePushMessageHandler() {
    override var msgType = PushMessageType.CREATE_DELIVERY_FAIL

    override fun handleMessage(message: BasePushMessage) {
        message as CreateDeliverFailPushMessage

        PushUtil.toOrderSearchPage(
            "呼叫配送失败", "外卖${message.daySn}单呼叫物流平台失败，请关注物流状态", message.orderId
        )
    }
}
