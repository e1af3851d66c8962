/*
 * Looks up a fixed Chinese title for each integer code from 0 to 15 of a printed ticket type.
 */
package com.raldenex.pos.module.setting.print.utils

object PrinterStallUtil {

    /**
     * Any code outside 0..15, including negative codes, gives null, so callers must handle a
     * missing title.
     */
    fun getTitleByNameValue(nameValue: Int): String? {
        return when (nameValue) {
            0 -> "预订单"
            1 -> "商家联"
            2 -> "退款单"
            3 -> "商品标签"
            4 -> "制作单"
            5 -> "退菜单"
            6 -> "发票申请单"
            7 -> "营业单"
            8 -> "外卖消费清单"
            9 -> "退款申请单"
            10 -> "顾客联"
            11 -> "商品销售单"
            12 -> "储值单"
            13 -> "效期标签"
            14 -> "标签单"
            15 -> "传菜单"
            else -> null
        }
    }

}
