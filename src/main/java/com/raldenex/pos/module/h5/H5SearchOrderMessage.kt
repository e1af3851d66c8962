package com.raldenex.pos.module.h5

/**
 * H5 message with action SEARCH_ORDER: open the order centre at this order.
 */
data class H5SearchOrderMessage(
    val action: String?,
    val data: Data?
) {
    data class Data(
        val orderId: String? // 订单id
    )
}
