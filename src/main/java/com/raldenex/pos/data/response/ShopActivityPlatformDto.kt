/*
 * Pairs an integer id with a platform name as an immutable value.
 */
package com.raldenex.pos.data.response

data class ShopActivityPlatformDto(
    val id: Int,
    val platformName: String
)
