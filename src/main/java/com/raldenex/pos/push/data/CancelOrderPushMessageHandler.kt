/*
 * Alerts staff when an order is cancelled. Quick-pay cancellations are only spoken through
 * text-to-speech, and only if the notice config allows it. Cancellations from four delivery
 * platforms play a platform sound, show a confirmation dialog on the current activity, then
 * refresh the order list. All other platforms are ignored.
 */
package com.raldenex.pos.push.data

import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.common_ui.SimpleConfirmDF
import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper
import com.raldenex.baselib.utils.show
import com.raldenex.pos.R
import com.raldenex.pos.data.repos.setting.NoticeRepository
import com.raldenex.pos.module.order.model.OrderType
import com.raldenex.pos.module.order.model.PlatFormEnum
import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import com.raldenex.pos.push.base.BasePushMessageHandler
import com.raldenex.pos.utils.OrderPlatformUtil
import com.raldenex.pos.utils.other.LiveEventBusUtil
import com.raldenex.pos.utils.tts.TtsServiceImpl
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CancelOrderPushMessageHandler @Inject constructor() : BasePushMessageHandler() {
    override var msgType = PushMessageType.CANCEL_ORDER

    @Inject
    lateinit var musicHelper: MediaPlayerHelper

    @Inject
    lateinit var noticeRepository: NoticeRepository

    @Inject
    lateinit var ttsHelper: TtsServiceImpl

    override fun handleMessage(message: BasePushMessage) {
        // The cast throws ClassCastException for any message that is not a CancelOrderPushMessage.
        message as CancelOrderPushMessage
        if (message.orderType == OrderType.QUICK_PAY.value) {
            noticeRepository.noticeConfig.also {
                // Speech depends on the stored hasCancelPayVoice flag. With an amount of 12.5 the
                // text becomes 顾客取消支付12.5元, and a null amount leaves the figure out.
                if (it.hasCancelPayVoice) {
                    ttsHelper.play(
                        if (message.amount != null) {
                            "顾客取消支付${message.amount}元"
                        } else {
                            "顾客取消支付"
                        }
                    )
                }
            }
            // Quick-pay orders return here, so they never get the sound, the dialog or the list
            // refresh below.
            return
        }
        val platFormEnum = OrderPlatformUtil.getPlatform(message.platform)
        if (platFormEnum !in listOf(
                PlatFormEnum.MeiTuanCenter,
                PlatFormEnum.Elm,
                PlatFormEnum.TikTok,
                PlatFormEnum.JDms
            )
        ) {
            return
        }
        // Only MeiTuanCenter reaches the else branch, because the filter above lets just four
        // platforms through.
        musicHelper.play(
            when (platFormEnum) {
                PlatFormEnum.Elm -> R.raw.ele_cancel
                PlatFormEnum.TikTok -> R.raw.tiktok_cancel
                PlatFormEnum.JDms -> R.raw.jd_cancel
                else -> R.raw.mt_cancel
            }
        )

        // With no current activity the handler returns after the sound, so the order list refresh
        // below is skipped as well.
        val activity = BaseApplication.getInstance().currentActivity?.get() ?: return
        SimpleConfirmDF
            .getInstance(
                "顾客取消订单", "${platFormEnum.title}${message.daySn}号单顾客已取消，请勿备餐", "知道了"
            )
            .show(activity.supportFragmentManager)
        LiveEventBusUtil.refreshOrderList()
    }
}
