package com.raldenex.pos.module.order.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * 优惠券传递实体
 */
data class DiscountDto(
    var type: Int,//优惠类型
    var discountId: String,//优惠金额id(可能多个)
    var name: String?,//优惠券名称
    var amount: BigDecimal? = null,//优惠金额(单张)
    var count: Int,//优惠券数量
    var code: String? = null,//优惠码
    var couponType: CouponTypeEnum? = null,//优惠券类型，针对优惠券
) : Serializable
