/*
 * Immutable payment record: amount, channel code and text, fee, and three untyped nullable fields.
 */
package com.raldenex.pos.data.response.orderCenter

data class MixResp(
    val amount: Double,
    val cardConsumeResps: Any?,
    val cardNumbers: Any?,
    val payChannel: Int,
    val payChannelStr: String,
    val payMethod: Any?,
    val platformServiceFee: Double
)
