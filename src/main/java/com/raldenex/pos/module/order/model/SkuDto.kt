package com.raldenex.pos.module.order.model

import java.io.Serializable

/**
 * 订单商品信息
 */
data class SkuDto(
    /**
     * SPU ID
     */
    var spuId: Long,
    /**
     * SKU ID
     */
    var skuId: Long,
    /**
     * 购买数量
     */
    var count: Int,
    /**
     * sku名称
     */
    var name: String?,
    /**
     * 商品原价
     */
    var price: Float,

    /**
     * 上下架状态
     */
    var saleStatus: SaleStatusEnum?,

    /**
     * 上下架状态
     */
    var onSale: OnSaleEnum?,

    /**
     * 商品条码
     */
    var showRoutine: String?,

    /**
     * 标价
     */
    var showPrice: String?,

    /**
     * 单位:件
     */
    var unit: String?,

    /**
     * 件数
     */
    var unitCount: Int,

    /**
     * 打包费
     */
    var packingFee: Float?
) : Serializable
