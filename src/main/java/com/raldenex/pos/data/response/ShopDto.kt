/*
 * Carries a non-null Long shopId plus nullable shopName and principalShopId strings; every field
 * is var.
 */
package com.raldenex.pos.data.response

data class ShopDto(
    var shopId: Long,
    var shopName: String?,
    var principalShopId: String?
)
