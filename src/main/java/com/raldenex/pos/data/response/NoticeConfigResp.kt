/*
 * Holds notification settings as one Int per event kind, plus a print-failure alert and a voice
 * configuration. The alert may be null, but the voice configuration is always required.
 */
package com.raldenex.pos.data.response

data class NoticeConfigResp(
    val newOrder: Int,  //新订单
    val reserverOrder: Int,  //预定订单
    val cancelOrder: Int,  //取消订单
    val refundOrder: Int,  //退款订单
    val deliveryFail: Int,  //发起配送失败
    val deliveryTimeout: Int,  //配送超时未接单
    val deliveryOrderTimeout: Int,  //配送订单超时
    val deliveryAtShopTimeout: Int,  //配送员到店超时
    val deliveryFinishTimeout: Int,  //配送单配送超时
    val deliveryCancel: Int,  //配送员取消配送
    val printFailNotice: Int,  //打印失败播报
    val printFailAlert: PrintFailAlert?,
    val printOffline: Int,  //打印机离线
    val code: Int,
    val name: String,
    val voiceConfigDTO: VoiceConfigDTO,
) {
    /**
     * Pairs a numeric code with a name.
     */
    data class PrintFailAlert(
        val code: Int,
        val name: String,
    )

    /**
     * Every voice setting is nullable, so a missing value must be told apart from false or zero.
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
