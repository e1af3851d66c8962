/*
 * Pairs a product with its optional fulfilment gift extension data so both travel together as one
 * Serializable value.
 */
package com.raldenex.pos.module.order.model

import com.raldenex.pos.data.response.FulfillGiftProductDto
import java.io.Serializable

data class FulfillGiftGoodsModel(
    val ext: FulfillGiftProductDto.FulfillGiftProductDtoExt?,
    val goods: ProductDto
) : Serializable
