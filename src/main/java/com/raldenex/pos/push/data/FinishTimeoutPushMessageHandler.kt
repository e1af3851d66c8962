/*
 * Handles a courier-not-delivered push by playing the finish-timeout sound and opening the order
 * search page for that order.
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
class FinishTimeoutPushMessageHandler @Inject constructor() : BasePushMessageHandler() {
    @Inject
    lateinit var musicHelper: MediaPlayerHelper

    override var msgType: PushMessageType = PushMessageType.FINISH_TIMEOUT
    override fun handleMessage(message: BasePushMessage) {
        val data = (message as FinishTimeoutPushMessage)
        musicHelper.play(R.raw.delivery_finish_timeout)
        // The notice puts minutes and daySn into the text unchanged, so minutes 15 and daySn "8"
        // produce a notice saying order 8 is more than 15 minutes undelivered.
        PushUtil.toOrderSearchPage(
            noticeTitle = "骑手未送达",
            noticeContent = "外卖${data.daySn}订单超过${data.minutes}分钟未送达，为避免客诉请确认订单状态",
            orderId = data.orderId)
    }
}
