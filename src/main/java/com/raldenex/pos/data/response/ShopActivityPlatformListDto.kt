/*
 * Holds a list of ShopActivityPlatformDto results alongside non-null integer pages and total
 * counts.
 */
package com.raldenex.pos.data.response

data class ShopActivityPlatformListDto(
    val pages: Int,
    val result: List<ShopActivityPlatformDto>,
    val total: Int
)
