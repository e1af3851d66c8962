/*
 * Wraps an order goods item with a mutable count and an optional discountPlatform value.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import com.raldenex.pos.data.model.OrderDetailModel

data class PartRefundTempGoods(
    val goodsInner: OrderDetailModel.OrderDetailGoodsItem,
    var count: Int,
    val discountPlatform: Int?
)
