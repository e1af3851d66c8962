/*
 * Holds one shop's remark query result, with remarks under pageData.
 */
package com.raldenex.pos.module.order.remark

data class ShopRemarksResponse(
    var shopId: Long,
    var total: Int,
    var pages: Int,
    var pageData: PageData
)
