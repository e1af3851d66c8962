/*
 * Plays the reserve-order sound for every RESERVE_ORDER push, without reading the message's
 * contents. It is a singleton whose MediaPlayerHelper is field-injected after construction, so
 * injection must finish before messages arrive.
 */
package com.raldenex.pos.push.data

import com.raldenex.baselib.media.mediaPlayer.MediaPlayerHelper
import com.raldenex.pos.R
import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import com.raldenex.pos.push.base.BasePushMessageHandler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReserveOrderPushMessageHandler @Inject constructor() : BasePushMessageHandler() {

    @Inject
    lateinit var musicHelper: MediaPlayerHelper

    override var msgType: PushMessageType = PushMessageType.RESERVE_ORDER

    override fun handleMessage(message: BasePushMessage) {
        musicHelper.play(R.raw.reserver_order)
    }
}
