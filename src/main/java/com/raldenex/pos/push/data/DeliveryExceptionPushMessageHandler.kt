/*
 * Handles a delivery-exception push: it plays the delivery sound, then opens the order search page
 * with a notice naming the order by its daily serial number.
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
class DeliveryExceptionPushMessageHandler @Inject constructor() : BasePushMessageHandler() {
    @Inject
    lateinit var musicHelper: MediaPlayerHelper

    /**
     * Equals the default msgType of DeliveryExceptionPushMessage, which pairs this handler with
     * that message class.
     */
    override var msgType: PushMessageType = PushMessageType.DELIVERY_EXP
    override fun handleMessage(message: BasePushMessage) {
        val data = (message as DeliveryExceptionPushMessage)
        musicHelper.play(R.raw.delivery)
        PushUtil.toOrderSearchPage(
            noticeTitle = "配送异常",
            noticeContent = "外卖${data.daySn}号单配送异常，请及时处理",
            orderId = data.orderId)
    }
}
