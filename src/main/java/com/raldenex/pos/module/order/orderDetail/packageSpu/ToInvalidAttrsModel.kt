/*
 * Immutable data holder pairing a text description and an order detail attribute with an optional
 * group item, an optional product and a position.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu

import com.raldenex.pos.module.order.model.OrderDetailDto
import com.raldenex.pos.module.order.model.ProductDto

data class ToInvalidAttrsModel(
    val desc: CharSequence,
    val item: OrderDetailDto.OrderDetailAttr,
    val groupItem: PackageSpuGroupItem?,
    val product: ProductDto?,
    val position: Int,
)
