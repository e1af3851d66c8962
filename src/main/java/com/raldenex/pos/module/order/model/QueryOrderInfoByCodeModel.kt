/*
 * Groups shop and brand ids, a bar code and an operator name into one immutable value.
 */
package com.raldenex.pos.module.order.model

data class QueryOrderInfoByCodeModel(
    val shopId: Long,
    val brandId: Long,
    val barCode: String,
    val operator: String,
)
