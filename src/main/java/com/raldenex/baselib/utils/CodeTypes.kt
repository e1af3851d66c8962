package com.raldenex.baselib.utils

enum class CodeTypes {
    /**
     * 微信支付
     */
    WX_PAY,

    /**
     * 支付宝
     */
    ZFB_PAY,

    /**
     * 群
     */
    GROUP,

    /**
     * 用户id
     */
    MEMBER,

    /**
     * 订单id
     */
    ORDER,

    /**
     * 其他
     */
    OTHER,
}
