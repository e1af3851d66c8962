/*
 * Holds an order's id, status code and optional error message.
 */
package com.raldenex.pos.data.response

data class MakeOrderResp(
        var orderId: String,
        var status: Int,
        var errorMsg: String?
)
