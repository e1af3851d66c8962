/*
 * Compares items with the given comparator first and, only on a tie, by each product's sort
 * position within the menu category given by categoryId.
 */
package com.raldenex.pos.module.order

import com.raldenex.pos.module.order.model.ProductDto
import kotlin.comparisons.compareValues

class OrderViewModelSelectCategoryInlinedThenByClosure2<T>(private val thenBy: Comparator<T>, private val categoryId: Long) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        var result: Int = thenBy.compare(a, b)
        if (result == 0) {
            // The key is productSort from the first menu-category entry whose categoryId matches;
            // a null list or no match gives null.
            val aSort = (a as ProductDto).menuCategoryDtos
                ?.firstOrNull { it.categoryId == categoryId }?.productSort
            val bSort = (b as ProductDto).menuCategoryDtos
                ?.firstOrNull { it.categoryId == categoryId }?.productSort
            // Null keys sort first, so a product outside the category comes before one with sort
            // 3.
            result = compareValues(aSort, bSort)
        }
        return result
    }
}
