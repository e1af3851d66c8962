package com.raldenex.pos.module.order.model

/**
 * 优惠券类型枚举
 */
enum class CouponTypeEnum {
    /**
     * Declaration order sets each constant's ordinal, so reordering changes any ordinal-based
     * value.
     */
    FULLCUT,//满减券
    DISCOUNT,//折扣券
    PRODUCT,//指定商品赠送券
    PAYING//实付券
}
