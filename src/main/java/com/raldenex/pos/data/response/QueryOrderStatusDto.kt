/*
 * Carries a single integer order status value from a response.
 */
package com.raldenex.pos.data.response

data class QueryOrderStatusDto(
    val orderStatus: Int
)
