/*
 * Selection-state codes plus list helpers that test for all-unselected items and total their price
 * and count.
 */
@file:JvmName("SpuSelectorItemKt")

package com.raldenex.pos.module.order.orderDetail.spu

import com.raldenex.baselib.utils.keep2

const val ITEM_SELECTED_WITH_FULL_OPTION = 2
const val ITEM_SELECTED_WITH_NO_BOTTOM_OPTION = 1
const val ITEM_UNSELECTED = 0
//数量已到达上限
const val ITEM_SELECTED_CANNOT_PLUS = 3


/**
 * Compares itemStatus with 0, the ITEM_UNSELECTED value; an empty list returns true.
 */
fun List<SpuSelectorItem>.isAllUnSelected(): Boolean {
    return map { selectItem ->
        selectItem.itemStatus
    }.filter { status ->
        status == 0
    }.size == this.size
}

/**
 * Sums price times count before keep2, e.g. 2.5 x 2 plus 1 x 3 gives 8.
 */
fun List<SpuSelectorItem>.calculateTotalPrice(): Float {
    return map { selectorItem ->
        selectorItem.price * selectorItem.count
    }.sum().keep2().toFloat()
}

fun List<SpuSelectorItem>.calculateTotalCount(): Int {
    return map { selectorItem ->
        selectorItem.count
    }.sum()
}
