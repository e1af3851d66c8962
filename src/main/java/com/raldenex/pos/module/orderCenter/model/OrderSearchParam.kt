package com.raldenex.pos.module.orderCenter.model

/**
 * Entries are lowerCamelCase, so name returns keys such as pickUpNo unchanged.
 */
enum class OrderSearchParam(val title:String) {
    pickUpNo("取餐号"),
    orderId("订单号"),
    phone("会员电话"),
    recipientAddress("送餐地址"),
    deskName("桌号"),
    deccaName("号牌")
}
