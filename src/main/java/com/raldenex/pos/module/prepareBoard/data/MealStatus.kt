/*
 * Integer codes for meal status values, starting at 0 for ALL.
 */
package com.raldenex.pos.module.prepareBoard.data

// 工单状态
enum class MealStatus(val code: Int) {
    ALL(0),
    WAIT_OUT(1),
    WAIT_FETCH(2),
}
