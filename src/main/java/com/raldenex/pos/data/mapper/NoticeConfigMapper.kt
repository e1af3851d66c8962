/*
 * Copies the notification flags from NoticeConfigResp into NoticeConfigModel unchanged. It derives
 * the voice settings from the nested voiceConfigDTO and substitutes defaults where those fields
 * are null.
 */
package com.raldenex.pos.data.mapper

import com.raldenex.pos.data.model.NoticeConfigModel
import com.raldenex.pos.data.model.VoiceAmountType
import com.raldenex.pos.data.response.NoticeConfigResp

class NoticeConfigMapper : Mapper<NoticeConfigResp, NoticeConfigModel> {

    override fun map(input: NoticeConfigResp): NoticeConfigModel {
        // hasPickVoice is always true, a null pickNum becomes 0, and null voice flags become
        // false. An amountType of 2 gives REAL_PAY_PRICE, and any other value, including null,
        // gives ORIGINAL_PRICE.
        return NoticeConfigModel(
            newOrder = input.newOrder,
            reserverOrder = input.reserverOrder,
            cancelOrder = input.cancelOrder,
            refundOrder = input.refundOrder,
            deliveryFail = input.deliveryFail,
            deliveryTimeout = input.deliveryTimeout,
            deliveryOrderTimeout = input.deliveryOrderTimeout,
            deliveryAtShopTimeout = input.deliveryAtShopTimeout,
            deliveryFinishTimeout = input.deliveryFinishTimeout,
            deliveryCancel = input.deliveryCancel,
            printFailNotice = input.printFailNotice,
            printFailAlert = input.printFailAlert,
            hasPickVoice = true,
            pickNum = input.voiceConfigDTO.pickNum?:0,
            hasTakeOutVoice = input.voiceConfigDTO.wmVoice?:false,
            hasOrderPayVoice = input.voiceConfigDTO.noOrderVoice?:false,
            amountType = if(input.voiceConfigDTO.amountType == 2) VoiceAmountType.REAL_PAY_PRICE else VoiceAmountType.ORIGINAL_PRICE ,
            hasCancelPayVoice = input.voiceConfigDTO.cancelFlag ?: false
        )
    }
}
