/*
 * Handles the no-rider timeout push by playing its own sound. It then passes a title, a message
 * built from daySn and minutes, and the order id to PushUtil.toOrderSearchPage.
 */
package com.raldenex.pos.push.data

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper
import com.raldenex.pos.R
import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.PushUtil
import com.raldenex.pos.push.base.BasePushMessage
import com.raldenex.pos.push.base.BasePushMessageHandler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NoOrderTimeoutPushMessageHandler @Inject constructor() : BasePushMessageHandler() {
    @Inject
    lateinit var musicHelper: MediaPlayerHelper

    override var msgType = PushMessageType.NO_ORDER_TIMEOUT

    override fun handleMessage(message: BasePushMessage) {
        // Any other message class makes this cast throw ClassCastException.
        message as NoOrderTimeoutPushMessage
        musicHelper.play(R.raw.delivery_order_timeout)
        // For example, daySn "7" and minutes 20 give "外卖7订单超过20分钟无骑手接单，请重新发起配送或联系顾客取消订单".
        PushUtil.toOrderSearchPage(
            "骑手未接单",
            "外卖${message.daySn}订单超过${message.minutes}分钟无骑手接单，请重新发起配送或联系顾客取消订单",
            message.orderId
        )
    }
}
