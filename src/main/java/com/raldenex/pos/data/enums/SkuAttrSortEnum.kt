/*
 * Declaration order differs from sort priority, which runs SKU, INGREDIENTS, PRACTICE.
 */
package com.raldenex.pos.data.enums

enum class SkuAttrSortEnum(val order: Int) {
    SKU(1), PRACTICE(3), INGREDIENTS(2)
}
