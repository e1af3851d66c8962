/*
 * Holds string tag constants for weighing data and the cash box.
 */
package com.raldenex.pos.data.constant

object TagTable {
    //称重数据标签
    const val TAG_WEIGH = "weigh"
    const val TAG_CASH_BOX = "cashBox"
}
