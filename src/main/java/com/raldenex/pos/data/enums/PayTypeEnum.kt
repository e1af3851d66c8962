/*
 * Holds payment type codes as Long. Scan and CustomPay use the negative values -1 and -20.
 */
package com.raldenex.pos.data.enums

/**
 * 支付方式枚举
 * @property value Long
 * @constructor
 */
enum class PayTypeEnum(val value: Long) {
    Wechat(3),
    Alipay(4),
    Scan(-1),
    Cash(6),
    Balance(7),
    GiftCardPay(8),
    ZeroCash(30),
    WxMiniPay(31),
    CustomPay(-20),
    MixturePay(90)
}
