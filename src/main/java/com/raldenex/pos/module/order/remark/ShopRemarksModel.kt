package com.raldenex.pos.module.order.remark

/**
 * 备注实体
 */
data class ShopRemarksModel(
    var shopId: Long,
    var brandId: Long
)
