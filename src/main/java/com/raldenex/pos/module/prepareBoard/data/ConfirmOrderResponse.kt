/*
 * Result of confirming one order; isDelay and errorMsg may be null.
 */
package com.raldenex.pos.module.prepareBoard.data

data class ConfirmOrderResponse constructor(
    val platform: String,
    val daySn: Int,
    val isSuccess: Boolean,
    val orderId: String,
    val isDelay: Boolean?,
    val errorMsg: String?
)
