/*
 * Query sent to look up coupons for a member at a shop, carrying the order's product lines and the
 * coupons already chosen.
 */
package com.raldenex.pos.module.order.member.model

import com.raldenex.pos.module.order.model.ProductEnum

data class CouponRequest(
    val memberId: Long, // 当前会员Id
    val shopId: Long, // 门店Id
    val productList: List<ConflictProductInfo>?, // 产品信息
    val orderType: Int, // 订单类型
    val platform: Int, // 平台
    val filterDelivery: Boolean = false, //是否不过滤配送专享优惠券
    val chooseCoupons: List<CouponDto>? = null, //当前已选中的优惠券
    val orderAmount: Float? = null,
    val notOnlyUserType: Boolean = false

) {
    /**
     * One product line; index ties it to the conflict product indexes returned with coupons. The
     * activity fields are var, so they can be set after the line is built.
     */
    data class ConflictProductInfo(
        val index: Long?, // 商品在商品列表中的index，用来和优惠券返回的冲突商品id索引
        val price: Double?, // 商品原价
        val skuCount: Int?, // 数量
        val totalPrice: Double?, // 总价
        val productId: Long?, // 自营产品id
        val openSkuId: String?, // 第三方skuId
        val openSpuId: String?, // 第三方spuId
        val productEnum: ProductEnum?,
        var activityId: Long? = null,
        var activityType: Int? = null,
        var afterActivityPrice: Double? = null,
    )
}
