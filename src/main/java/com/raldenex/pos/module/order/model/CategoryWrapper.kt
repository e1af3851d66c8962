package com.raldenex.pos.module.order.model

/**
 * Pairs a fixed CategoryDto with a mutable cart count that starts at zero.
 */
data class CategoryWrapper(
    val categoryDto: CategoryDto,//原始的分类信息
    var cartCount: Int = 0
)
