/*
 * Reacts to an at-shop timeout push by first playing an alert sound, then opening the order search
 * page with a prompt built from the payload's day serial, minutes and order id.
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
class AtShopTimeoutPushMessageHandler @Inject constructor() : BasePushMessageHandler(){

    /**
     * Field-injected, so it is only set once the injector has filled this instance; calling
     * handleMessage earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var musicHelper: MediaPlayerHelper
    override var msgType: PushMessageType = PushMessageType.AT_SHOP_TIMEOUT

    override fun handleMessage(message: BasePushMessage) {
        // The unchecked cast throws ClassCastException if any other payload type reaches this
        // handler, so dispatch must match msgType first.
        val msg = message as AtShopTimeoutPushMessage
        musicHelper.play(R.raw.delivery_atshop_timeout)

        // With daySn "12" and minutes 15, the prompt reads 外卖12订单超过15分钟骑手未到店.
        PushUtil.toOrderSearchPage("骑手未到店","外卖${msg.daySn}订单超过${msg.minutes}分钟骑手未到店，请及时联系骑手",msg.orderId)
    }

}
