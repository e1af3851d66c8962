/*
 * Handles the no-delivery timeout push by playing the delivery-timeout sound. It then passes a
 * title, a message built from daySn and minutes, and the order id to PushUtil.toOrderSearchPage.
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
class NoDeliveryTimeoutPushMessageHandler @Inject constructor() : BasePushMessageHandler() {
    @Inject
    lateinit var musicHelper: MediaPlayerHelper

    override var msgType = PushMessageType.NO_DELIVERY_TIMEOUT

    override fun handleMessage(message: BasePushMessage) {
        // Any other message class makes this cast throw ClassCastException.
        message as NoDeliveryTimeoutPushMessage
        musicHelper.play(R.raw.delivery_timeout)
        // For example, daySn "12" and minutes 15 give "外卖12订单超过15分钟未发起配送，请确认订单状态".
        PushUtil.toOrderSearchPage(
            "订单未发起配送",
            "外卖${message.daySn}订单超过${message.minutes}分钟未发起配送，请确认订单状态",
            message.orderId
        )
    }
}
