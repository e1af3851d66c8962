package com.raldenex.pos.data.enums

/**
 * title is the shown label; the constant name, not title, identifies the action.
 */
enum class OrderActionEnum(val title: String) {
    //通知取餐
    NOTIFY_PICK("通知取餐"),

    //完成订单
    COMPLETE("已取餐"),

    //确认出餐
    CONFIRM_MEAL("确认出餐"),

    //呼叫配送
    CALL_DELIVERY("呼叫配送"),

    //部分退款
    PART_REFUND("部分退款"),

    //再次退款
    REFUND_AGAIN("再次退款"),

    //取消订单
    CANCEL_ORDER("取消订单"),

    //整单售后
    AFTER_SALE_COMPLETE("整单售后"),

    //打印订单
    PRINTER_ORDER("打印订单"),

    //标签补打
    RETRY_PRINT_TAG("标签补打"),

    //调整订单
    ORDER_ADJUST("调整订单"),
}
