/*
 * Serializable coupon data for member orders: value, validity window, shop limit, whether it can
 * be chosen and why not, conflicting products, and an optional choose action or product discount.
 */
package com.raldenex.pos.module.order.member.model

import com.raldenex.pos.module.order.model.CouponTypeEnum
import java.io.Serializable
import java.math.BigDecimal

data class CouponDto(
    var couponId: Long,
    var name: String?,
    var couponValue: BigDecimal?,
    var discountValue: BigDecimal?,
    var startTime: String?,
    var endTime: String?,
    val shopLimitType: String,
    val couponType: CouponTypeEnum,
    val canChoose: Boolean,// 能否选择
    val unavailableDesc: String?,// 无法选择时候的文案描述
    val conflictProductList: List<ConflictProductItem>?,// 与商品冲突信息
    val realValue: BigDecimal?,// 优惠券真实价值
    val chooseAction: ChooseAction?,
    val productDiscount: ProductDiscount?

) : Serializable {
    data class ConflictProductItem(
        val index: Long?//冲突商品的index
    ) : Serializable {

    }

    /**
     * Pairs a discount kind with its amount; unlike the outer discountValue, this amount is
     * non-null.
     */
    data class ProductDiscount(
        val discountType: CouponProductTypeEnum,
        val discountValue: BigDecimal
    ) : Serializable
}
