/*
 * Pairs pay channel display names with codes 1 to 17 and 79. These codes differ from
 * OrderPayFilterEnum's, where cash is 6 rather than 3, so the two enums cannot be swapped.
 */
package com.raldenex.pos.data.enums

enum class OrderDetailPayChannelEnum(val displayName: String, val code: Int) {
    WECHAT("微信", 1),
    ALI("支付宝", 2),
    CASH("现金", 3),
    BALANCE("余额支付", 4),
    CARD("刷卡", 5),
    ZI_WAI_SONG("自外送会员支付", 6),
    MEI_CAN("美餐网支付", 7),
    XIAO_MI_SHU("小秘书支付", 8),
    MT_TUA_CAN("美团团餐支付", 9),
    ZERO_PAY_ORDER("0元付订单", 10),
    MINI_PROGRAM("小程序支付", 11),
    MT_PAY("美团支付", 12),
    ELM_PAY("饿了么支付", 13),
    MT_PAY_ON_DELIVERY("美团支付-货到付款", 14),
    MT_PAY_ONLINE("美团支付-在线支付", 15),
    ELM_PAY_ON_DELIVERY("饿了么支付-货到付款", 16),
    ELM_PAY_ONLINE("饿了么支付-在线支付", 17),
    JD_PAY("京东支付", 79)
}
