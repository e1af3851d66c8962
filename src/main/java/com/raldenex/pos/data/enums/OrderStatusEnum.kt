package com.raldenex.pos.data.enums

import java.io.Serializable

/**
 * isProcessing codes 66 to 76 fall between PAID and COMPLETED, unlisted.
 */
enum class OrderStatusEnum(val code: Int) : Serializable {
    /*待支付*/
    PENDING(10),
    /*已取消*/
    CANCELED(20),
    /*已支付*/
    PAID(60),
    /*已完成*/
    COMPLETED(80),
    /*已退款*/
    REFUNDED(99)
}
