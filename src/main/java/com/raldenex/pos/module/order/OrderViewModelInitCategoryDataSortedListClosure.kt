/*
 * Selector returning each category's categorySort value as a nullable sort key.
 */
package com.raldenex.pos.module.order

import com.raldenex.pos.module.order.model.CategoryDto

internal object OrderViewModelInitCategoryDataSortedListClosure : (CategoryDto) -> Comparable<*>? {
    override fun invoke(it: CategoryDto): Comparable<*>? = it.categorySort
}
