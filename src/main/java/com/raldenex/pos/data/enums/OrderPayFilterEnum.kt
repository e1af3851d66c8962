/*
 * Lists pay filter options with their codes. Mixed payment is 90, and third-party payment uses 0.
 */
package com.raldenex.pos.data.enums

enum class OrderPayFilterEnum(val title: String, val code: Int) {
    WECHAT_PAY("微信支付", 3),
    ALIPAY("支付宝支付", 4),
    CASH_PAY("现金支付", 6),
    BALANCE_PAY("余额支付", 7),
    GIFT_CARD_PAY("礼品卡支付", 8),
    MEITUAN_PAY("美团支付", 13),
    ELEME_PAY("饿了么支付", 15),
    MIXED_PAY("混合支付", 90),
    THIRD_PARTY_PAY("第三方支付", 0),
    JD_PAY("京东支付", 79)
}
