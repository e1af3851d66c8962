package com.raldenex.pos.module.order.model

/**
 * Mutable data holder pairing a brand ID with a shop ID.
 */
data class CategoryModel(
    var brandId: Long ,//品牌ID
    var shopId: Long ,//门店ID
)
