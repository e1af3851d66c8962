package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import java.io.Serializable

data class DeliveryBalancePushMessage(
    private var msgType: PushMessageType = PushMessageType.DELIVERY_BALANCE

    ) : BasePushMessage(), Serializable {
    override fun getMsgType(): PushMessageType {
        return msgType
    }

    override fun setMsgType(msgType: PushMessageType) {
        this.msgType = msgType
    }

}
