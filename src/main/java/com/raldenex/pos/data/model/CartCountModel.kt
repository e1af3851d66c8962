/*
 * Holds one product's cart count, with its category ids and weight flag.
 */
package com.raldenex.pos.data.model

data class CartCountModel(
    val productId: Long,
    val categoryIds: List<Long>,
    val count: Int,
    val isWeight: Boolean = false
)
