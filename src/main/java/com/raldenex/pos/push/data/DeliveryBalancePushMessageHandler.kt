/*
 * Shows a low-balance dialog when a delivery-balance push arrives, telling staff to top up and
 * call delivery again. It needs a current activity to host the dialog and does nothing without
 * one.
 */
package com.raldenex.pos.push.data

import com.raldenex.baselib.base.BaseApplication
import com.raldenex.baselib.common_ui.ConfirmCancelDF
import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper
import com.raldenex.baselib.utils.show
import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import com.raldenex.pos.push.base.BasePushMessageHandler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeliveryBalancePushMessageHandler @Inject constructor() : BasePushMessageHandler() {
    override var msgType = PushMessageType.DELIVERY_BALANCE

    @Inject
    lateinit var musicHelper: MediaPlayerHelper

    override fun handleMessage(message: BasePushMessage) {
        message as DeliveryBalancePushMessage
        val activity = BaseApplication.getInstance().currentActivity?.get() ?: return
        ConfirmCancelDF.getInstance(
            "账户余额不足提示",
            "去处理",
            "知道了",
            "账户余额不足，请充值后重新呼叫配送",
            confirmListener = {
                it.dismissAllowingStateLoss()
            },
        ).show(activity.supportFragmentManager)
    }
}
