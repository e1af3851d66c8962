/*
 * Pairs one shop activity with its code, count and group-buy platform, and optionally a group
 * activity id and the products involved.
 */
package com.raldenex.pos.data.model

import com.raldenex.pos.data.enums.GroupBuyPlatformEnum
import com.raldenex.pos.data.response.ShopActivityDto
import com.raldenex.pos.module.order.model.ProductDto

/**
 * Only the DTO, count and platform must be given; code defaults to an empty string and the last
 * two fields to null.
 */
data class ShopActivityModel(
    val shopActivityDto: ShopActivityDto,
    val code: String = "",
    val count: Int,
    val platform: GroupBuyPlatformEnum,
    val groupActivityId: String? = null,
    val productList: List<ProductDto>? = null
)
