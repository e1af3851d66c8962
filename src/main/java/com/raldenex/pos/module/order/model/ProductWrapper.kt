/*
 * Pairs one product's data with a mutable cart count that starts at zero.
 */
package com.raldenex.pos.module.order.model

data class ProductWrapper(
    val productDto: ProductDto,
    var cartCount: Int = 0,
)
