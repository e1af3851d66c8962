/*
 * Handles a new-order push: a quick-pay order is spoken aloud only when order-pay voice is
 * enabled, any other order type plays the new-order sound, and the order list is refreshed after
 * either branch. The three helpers are field-injected and must be set before handleMessage runs.
 */
package com.raldenex.pos.push.data

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper
import com.raldenex.pos.R
import com.raldenex.pos.data.repos.setting.NoticeRepository
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import com.raldenex.pos.push.base.BasePushMessageHandler
import com.raldenex.pos.utils.other.LiveEventBusUtil
import com.raldenex.pos.utils.tts.TtsServiceImpl
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NewOrderPushMessageHandler @Inject constructor() : BasePushMessageHandler() {
    @Inject
    lateinit var musicHelper: MediaPlayerHelper

    @Inject
    lateinit var ttsHelper: TtsServiceImpl

    @Inject
    lateinit var noticeRepository: NoticeRepository

    override var msgType = PushMessageType.NEW_ORDER

    override fun handleMessage(message: BasePushMessage) {
        // Passing a message of any other class makes this cast throw ClassCastException.
        message as NewOrderPushMessage

        if (message.orderType == OrderType.QUICK_PAY.value) {
            if (isOrderPayNoticeOn(message)) {
                ttsHelper.play(
                    if (message.amount != null) {
                        "已收款${message.amount}元"
                    } else {
                        "收款成功"
                    }
                )
            }
        } else {
            musicHelper.play(R.raw.new_order)
        }

        LiveEventBusUtil.refreshOrderList()
    }

    /**
     * True only when the order is quick-pay and the notice config from noticeRepository has
     * hasOrderPayVoice set.
     */
    private fun isOrderPayNoticeOn(message: NewOrderPushMessage) =
        message.orderType == OrderType.QUICK_PAY.value && noticeRepository.noticeConfig.hasOrderPayVoice
}
