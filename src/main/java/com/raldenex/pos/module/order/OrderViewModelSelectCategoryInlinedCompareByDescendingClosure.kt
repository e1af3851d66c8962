/*
 * Orders products by saleStatus from high to low by swapping the arguments to compareValues. An
 * element that is not a ProductDto fails the cast.
 */
package com.raldenex.pos.module.order

import com.raldenex.pos.module.order.model.ProductDto

import kotlin.comparisons.compareValues

class OrderViewModelSelectCategoryInlinedCompareByDescendingClosure<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val o1Product = o1 as ProductDto
        val o2Product = o2 as ProductDto
        return compareValues(o2Product.saleStatus, o1Product.saleStatus)
    }
}
