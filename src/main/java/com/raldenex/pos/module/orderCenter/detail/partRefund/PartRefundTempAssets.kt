/*
 * Pairs an order asset item with a mutable BigDecimal amount kept beside it; data-class equality
 * compares both properties.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund

import com.raldenex.pos.data.model.OrderDetailModel

import java.math.BigDecimal

data class PartRefundTempAssets(
    val inner: OrderDetailModel.AssetsItem,
    var value: BigDecimal
)
