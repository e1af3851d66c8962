/*
 * Lists the coupon states, each built with a Chinese display label.
 */
package com.raldenex.pos.data.enums

enum class CouponStatusEnum(desc: String) {
    EXPIRED("已过期"),
    USED("已使用"),
    UNUSED("未使用"),
    TRANSLATED("已转赠")
}
