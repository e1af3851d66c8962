package com.raldenex.pos.module.order.member.model

/**
 * 商品优惠券优惠类型枚举
 * 优惠类型: 折扣减免DISCOUNT、立减减免IMMEDIATE_REDUCTION、特价SPECIAL_OFFER
 */
enum class CouponProductTypeEnum {
    /**
     * getDiscountUnit matches these without an else, so any new constant must be handled there.
     */
    DISCOUNT, // 折扣减免
    IMMEDIATE_REDUCTION, // 立减减免
    SPECIAL_OFFER // 特价
}
