/*
 * Defines discount types by numeric code, each with a label, a badge color and a text color that
 * defaults to white. Several codes share one label, such as 3, 4 and 7, which all show the cashier
 * label.
 */
package com.raldenex.pos.data.enums

/**
 * 优惠类型
 * @property des String
 * @property color String
 * @property textColor String
 * @constructor
 */
enum class DiscountTypeEnum(val value: Int, val des: String, val color: String, val textColor: String = "#FFFFFF") {
    COUPON(1, "优惠券", "#DC1E37"),
    CARD(2, "权益卡", "#FFC670", "#A46404"),
    DISCOUNT(3, "收银", "#4E5969"),
    REDUCE(4, "收银", "#4E5969"),
    GROUP_BUY(5, "团购", "#FFBE01"),
    PRODUCT(6, "活动", "#FFBE01"),
    PRICE(7, "收银", "#4E5969"),
    FULL_DECREASE(9, "满减", "#529B2E"),
    DELIVERY(10, "配送券", "#000000"),
    SEND_PRODUCT(13, "赠菜", "#529B2E"),
    GOODS_REDUCE(14, "单品折扣", "#FFBE01"),
    GOODS_DISCOUNT(15, "单品折扣", "#FFBE01"),
    GOODS_FIXED_PRICE(16, "单品折扣", "#FFBE01"),
    OTHER(100, "优惠", "#4E5969"),
    FULFIL_GIFT(29, "满赠", "#4E5969"),
    ;

    companion object {
        /**
         * Scans entries in declaration order, so an unmatched code such as 8 or 11 gives null.
         */
        fun getEnum(value: Int): DiscountTypeEnum? {
            values().forEach {
                if (value == it.value) {
                    return it
                }
            }
            return null
        }

        /**
         * 特殊几种退单，需要使用部分退款接口
         * @receiver Int
         */
        fun Int?.isPartRefundType(): Boolean {
            // Null gives false, and only 1, 5 and 10 give true.
            return this != null && (this == COUPON.value || this == DELIVERY.value || this == GROUP_BUY.value)
        }
    }
}
