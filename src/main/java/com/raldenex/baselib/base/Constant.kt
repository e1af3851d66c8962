/*
 * Holds the last chosen shop id in process memory, 0 until it is set.
 */
package com.raldenex.baselib.base

object Constant {
    /** 上一次选择的门店 */
    var lastShopId = 0L
}
