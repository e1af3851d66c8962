/*
 * Each discount reduction option pairs a display title with an integer code from 1 to 4.
 */
package com.raldenex.baselib.data.enums

enum class DiscountReductionEnum(val title:String, val code:Int) {
    ReduceYuan("抹元", 1),
    ReduceFiveDime("抹五角", 2),
    ReduceDime("抹角", 3),
    ReducePenny("抹分", 4),
}
