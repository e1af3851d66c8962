/*
 * Push payload for a semi-finished item validity reminder; extInfo holds raw JSON that the handler
 * decodes into ExtInfo, whose ExpireRule supplies the amount and unit shown in the dialog text.
 */
package com.raldenex.pos.push.data

import com.raldenex.pos.push.PushMessageType
import com.raldenex.pos.push.base.BasePushMessage
import java.io.Serializable

/**
 * 半成品有效期提醒
 */
data class ValidityPeriodPushMessage(
    override var msgType: PushMessageType = PushMessageType.ValidityPeriod,
    val extInfo: String,
) : BasePushMessage(), Serializable {
    /**
     * Gson builds this from extInfo; each on/off switch counts as on only when it equals 1.
     */
    data class ExtInfo
        (
        val id: Long,
        val msgId: Long,
        val materialSpuName: String,
        val prepareName: String?,
        //过期规则
        /*
        * 过期规则
        day=按天
        hour=按小时
        minutes=按分钟
        */
        val expireRule: ExpireRule,
        //提醒开关
        val materialValidityNotify: Int,
        //语音开关
        val materialValiditySpeech: Int,
    ) {
        data class ExpireRule(
            val time: String,
            val value: Int,
        )
    }
}
