/*
 * An item within a package group, with its ids, addPrice as a Float, a display price string and
 * sale flags.
 */
package com.raldenex.pos.module.order.model

import java.io.Serializable

data class PackageSku(
    var spuId: Long?,
    var skuId: Long,
    var count: Int/*选购数量*/,
    var name: String?,
    var skuName: String?,
    var addPrice: Float,
    var showPrice: String?,
    var sort:Int,
    var itemStatus:Int,
    var details:String="",
    var hasAttributes:Boolean,
    var onSale: OnSaleEnum?,
    var saleStatus: SaleStatusEnum?
):Serializable
