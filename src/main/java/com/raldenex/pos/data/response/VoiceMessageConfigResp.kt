/*
 * Holds one configuration as an immutable value: integer settings, identity fields for brand,
 * shop, user and device, and one nested VoiceConfigDTO.
 */
package com.raldenex.pos.data.response

/**
 * Every property is non-null, so construction needs all values, and data-class equality compares
 * each of them.
 */
data class VoiceMessageConfigResp(
    val brandId: Int,
    val cancelOrder: Int,
    val channel: Int,
    val clientType: Int,
    val deliveryFail: Int,
    val deviceType: Int,
    val deviceUniqueNum: String,
    val jumpInterval: Int,
    val materialValidityNotify: Int,
    val materialValiditySpeech: Int,
    val memberId: Int,
    val mock: Boolean,
    val newOrder: Int,
    val operator: String,
    val platform: Int,
    val printFailNotice: Int,
    val printOffline: Int,
    val refundOrder: Int,
    val requestIp: String,
    val reserverOrder: Int,
    val shopId: Int,
    val shopName: String,
    val type: Int,
    val userId: Int,
    val userName: String,
    val userPhone: String,
    val voiceConfigDTO: VoiceConfigDTO
) {
    /**
     * Unlike the outer class, every property here is nullable, so readers must handle null for any
     * setting.
     */
    data class VoiceConfigDTO(
        val pickVoice: Boolean?,
        val pickNum: Int?,
        val wmVoice: Boolean?,
        val noOrderVoice: Boolean?,
        val amountType: Int?,
        val cancelFlag: Boolean?
    )
}
