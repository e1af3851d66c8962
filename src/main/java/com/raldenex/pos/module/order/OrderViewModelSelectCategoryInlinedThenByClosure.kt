/*
 * Compares items with the given comparator first and, only on a tie, by each product's package
 * status.
 */
package com.raldenex.pos.module.order

import com.raldenex.pos.module.order.model.ProductDto
import kotlin.comparisons.compareValues

class OrderViewModelSelectCategoryInlinedThenByClosure<T>(private val thenBy: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        var result: Int = thenBy.compare(a, b)
        if (result == 0) {
            val aStatus = (a as ProductDto).packageStatus
            val bStatus = (b as ProductDto).packageStatus
            // compareValues puts a null status before any non-null one, and two nulls leave the
            // result at 0.
            result = compareValues(aStatus, bStatus)
        }
        return result
    }
}
