/*
 * Lists the refund reasons, each pairing a display label with a numeric code from 101 to 107.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund

enum class TakeOutRefundReasonEnum(val label: String, val code: Long) {
    MERCHANT_PREPARED("商家已出餐", 101),
    RIDER_EN_ROUTE("骑手已在取货途中", 102),
    OTHER_REASON("其他原因", 103),
    ITEM_DISPATCHED("商品已送出", 104),
    AGREEMENT_REACHED("已与用户达成一致", 105),
    USER_RECEIVED_ITEM("用户已收到商品", 106),
    ITEM_IN_PREPARATION("餐品已在制作中", 107)
}
