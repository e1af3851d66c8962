/*
 * Refund reason entry, pairing an optional id with its text.
 */
package com.raldenex.pos.data.response.orderCenter

data class RefundReasonResp(
    val id: Long?,
    val reason: String?
)
