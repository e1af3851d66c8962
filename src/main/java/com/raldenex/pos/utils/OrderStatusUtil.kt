/*
 * Maps numeric order status codes to a hex display color and a display label. The color table and
 * the label switch are separate, so a code added to one must also be added to the other.
 */
package com.raldenex.pos.utils

object OrderStatusUtil {
    private val orderStatusColorMap =
        mapOf(
            10 to "#0db57c",
            20 to "#DC1E37",
            60 to "#ffbf00",
            70 to "#00A854",
            80 to "#BFBFBF",
            99 to "#BFBFBF",
            65 to "#FFBF00",
            66 to "#FFBF00",
            74 to "#FFBF00",
            76 to "#BFBFBF",
            110 to "#ff8f1f"
        )

    fun getOrderStatusColorMap(): Map<Int, String> {
        return orderStatusColorMap
    }

    fun getStatusColor(statusCode: Int): String {
        val d = orderStatusColorMap[statusCode]
        // Unlisted codes fall back to the same color as code 10.
        return d ?: "#0db57c"
    }

    fun getOrderStatusText(statusCode: Int, deliveryStatusCode: Int? = null, showDetailInfo: Boolean = false): String {
        // Unknown codes return an empty string rather than throwing.
        return when (statusCode) {
            10 -> "待支付"
            20 -> "已取消"
            60 -> "已下单"
            65 -> "待接单"
            // Only code 66 reads deliveryStatusCode and showDetailInfo. With showDetailInfo set,
            // it appends the result of DeliverStatusUtil.getDeliverStatus.
            66 ->{
                if (!showDetailInfo) {
                    "已接单"
                } else {
                    "已接单" + DeliverStatusUtil.getDeliverStatus(deliveryStatusCode)
                }
            }
            70 -> "制作完成"
            74 -> "配送中"
            76 -> "已送达"
            80 -> "已完成"
            99 -> "已退款"
            110 -> "待确认"
            else -> ""
        }
    }
}
