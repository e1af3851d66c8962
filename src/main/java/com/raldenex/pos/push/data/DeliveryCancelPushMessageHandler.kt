/*
 * Reacts to a delivery-cancel push by playing an alert sound, then opening the order search page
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
class DeliveryCancelPushMessageHandler @Inject constructor() : BasePushMessageHandler() {
    /**
     * Field injection sets musicHelper after construction, so handleMessage throws
     * UninitializedPropertyAccessException if it runs before injection.
     */
    @Inject
    lateinit var musicHelper: MediaPlayerHelper

    override var msgType: PushMessageType = PushMessageType.DELIVERY_CANCEL
    override fun handleMessage(message: BasePushMessage) {
        // The cast throws ClassCastException if any message other than DeliveryCancelPushMessage
        // arrives.
        val data = (message as DeliveryCancelPushMessage)
        musicHelper.play(R.raw.delivery_cancel)
        PushUtil.toOrderSearchPage(
            noticeTitle = "配送平台取消配送",
            noticeContent = "外卖${data.daySn}订单物流取消配送，请重新发起配送或联系顾客取消订单",
            orderId = data.orderId)
    }
}
