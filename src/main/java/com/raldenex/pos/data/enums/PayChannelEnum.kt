package com.raldenex.pos.data.enums

/**
 * 支付通道
 * @property displayName String
 * @property code Int
 * @constructor
 */
enum class PayChannelEnum(val displayName: String, val code: Int) {
    /**
     * One code, 3, covers both WeChat and Alipay despite the name.
     */
    Wechat("微信/支付宝支付", 3),
    Cash("现金支付", 6),
    MiniProgram("小程序支付", 31),
    Balance("余额支付", 7),
    GiftCard("礼品卡支付", 8),
    Custom("自定义支付",32),
}
