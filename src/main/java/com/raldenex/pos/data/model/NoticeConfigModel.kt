/*
 * Holds notification and voice settings; every field has a default, so a no-argument instance can
 * be created.
 */
package com.raldenex.pos.data.model

import com.raldenex.pos.data.response.NoticeConfigResp

/**
 * By default every Int setting is 0 except pickNum, which is 1, and every voice flag is off except
 * hasOrderPayVoice. amountType starts at ORIGINAL_PRICE and printFailAlert at null; printFailAlert
 * reuses the nested type from NoticeConfigResp.
 */
data class NoticeConfigModel(
    val newOrder: Int = 0,
    val reserverOrder: Int = 0,
    val cancelOrder: Int = 0,
    val refundOrder: Int = 0,
    val deliveryFail: Int = 0,
    val deliveryTimeout: Int = 0,
    val deliveryOrderTimeout: Int = 0,
    val deliveryAtShopTimeout: Int = 0,
    val deliveryFinishTimeout: Int = 0,
    val deliveryCancel: Int = 0,
    val printFailNotice: Int = 0,
    val printFailAlert: NoticeConfigResp.PrintFailAlert? = null,
    val printOffline: Int = 0,
    val code: Int = 0,
    val name: String = "",
    val hasPickVoice: Boolean = false,
    val pickNum: Int = 1,
    val hasTakeOutVoice: Boolean = false,
    val hasOrderPayVoice: Boolean = true,
    val amountType: VoiceAmountType = VoiceAmountType.ORIGINAL_PRICE,
    val hasCancelPayVoice: Boolean = false
)
