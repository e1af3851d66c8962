/*
 * Holds the outcome of looking up an order by code; only pickUpNo may be null.
 */
package com.raldenex.pos.module.order.model

data class QueryOrderInfoByCodeResponse(
        // 平台类型
        val platform: String,
        // 当天订单序列号
        val daySn: Int,
        // 是否成功
        val isSuccess: Boolean,
        // 订单id
        val orderId: String,
        // 是否延迟打印
        val isDelay: Boolean,
        // 取餐号，可能为空
        val pickUpNo: String?
)
