/*
 * Desk query parameters: shop, brand, and a platform code defaulting to Pos.
 */
package com.raldenex.pos.module.order.makeOrder.orderType

import com.raldenex.pos.module.order.model.PlatFormEnum

data class QueryDeskModel(
    var shopId: Long,
    var brandId: Long,
    var platform: Int = PlatFormEnum.Pos.code
)
