/*
 * Holds the server's preview-order result: amount totals, the ordered lines in detail, attribute
 * changes, the coupon-use payload, member coupons and discount entries. The nested types only
 * carry data. The one computed value is useCouponGoodsIndexSet, which derives from discounts the
 * set of line indexes touched by a coupon or member privilege. Top-level amounts are BigDecimal,
 * while line prices use Float and coupon prices use Double.
 */
package com.raldenex.pos.data.response

import com.raldenex.pos.module.order.member.model.MemberCouponsResponse
import com.raldenex.pos.module.order.model.OrderDetailDto
import com.raldenex.pos.module.order.model.ProductEnum
import java.io.Serializable
import java.math.BigDecimal

/**
 * 预点单
 */
data class PreviewOrderResp(
    val boxFee: BigDecimal?,
    /**
     * 菜品更换属性信息
     */
    val changeDetail: List<ChangeDetail>,

    /**
     * 优惠券使用信息
     */
    val couponUseRequest: CouponUseRequest,
    val discountAmount: BigDecimal,
    val discounts: List<DiscountResp>? = null,
    /**
     * 商品总价，已叠加餐盒费
     */
    val itemTotalAmount: BigDecimal,
    /**
     * 实际支付金额，已减限时折扣, 买赠，优惠券
     */
    val totalAmount: BigDecimal,
    /**
     * 实际支付金额 totalAmount - discount
     */
    val userPaidAmount: BigDecimal? = null,

    /**
     *  商品总价，包含餐盒费，属性价格
     */
    val itemTotalPrice: BigDecimal,
    val detail: List<OrderDetail>,
    val memberCoupons: MemberCouponsResponse?,
    /**
     * 预下单id
     */
    val preRequestId: String,
    val activityList: List<FulfillGiftActivityDto>? = null
) {
    /**
     * Describes a replacement sku through its new skuId, skuName and spuName with its attrs;
     * productEnum is a plain String here, unlike OrderDetail, which uses the ProductEnum type.
     */
    data class ChangeDetail(
        val attrs: List<OrderDetailDto.OrderDetailAttr>,
        /**
         * 菜品类型 普通菜品 套餐目录菜品
         */
        val productEnum: String,
        /**
         * 新SkuId
         */
        val skuId: Long,
        /**
         * 新名称
         */
        val skuName: String,
        /**
         * 新SpuName
         */
        val spuName: String
    )

    /**
     * The coupon-use payload; payPrice and every Product price are Double rather than BigDecimal.
     */
    data class CouponUseRequest(
        val brandId: Long,
        val channel: Int,
        val couponId: Long,
        val orderId: String,
        val orderType: Int,
        val payPrice: Double,
        val platform: Int,
        val productList: List<Product>,
        val shopId: Long,
        val shopName: String,
        val status: String,
        val used: Int,
        val userId: Long
    ) {
        data class Product(
            val categoryId: Long,
            val price: Double,
            val productId: Long
        )
    }
    /**
     * One ordered line. If unit or skuName is omitted they default to "份" and an empty string.
     * openSkuId is the only var field, so it is the one value that can be reassigned after the
     * line is built.
     */
    data class OrderDetail(
        val index: Long,
        val skuId: Long,
        val spuName: String,
        val skuName: String? = "",
        val unit: String? = "份",
        val skuCount: Int,
        val skuPrice: Float,
        val boxPrice: Float = 0F,
        val attrPrice: Float = 0F,
        val itemTotalPrice: BigDecimal,
        val property: String? = null,
        val cartId: String? = null,
        /**
         * 原始售价
         */
        val originSkuPrice: Double? = null,
        /**
         * 加料明细
         */
        val attrs: List<OrderDetailDto.OrderDetailAttr>? = null,
        //是否是参加了限时折扣的商品
        val activityId: Long? = null,
        val activityType: Int? = null,
        val productEnum: ProductEnum,
        val brandId: Long,
        val ext: OrderDetailDto.OrderDetailExt? = null,
        val remark: String = "",
        val details: String = "",
        val basePrice: Float,
        var openSkuId: String?,
        val openSpuId: String?,
        val unablePayChannels: List<Int>,
        val invalidType: Int? = null
    )

    /**
     * 获取参与优惠券或者会员特权的商品列表位置顺序
     */
    val useCouponGoodsIndexSet: Set<Long>
        get() {
            /**
             * A HashSet drops duplicates, so an index listed by several discounts appears only
             * once.
             */
            val result = HashSet<Long>()
            /**
             * A null discounts list, or a discount whose detailIndexList is null, adds nothing.
             * For example, lists [1,2] and [2,5] give {1,2,5}, and a null discounts list gives an
             * empty set.
             */
            discounts?.forEach {
                it.detailIndexList?.let { it1 -> result.addAll(it1) }
            }
            /**
             * The set is rebuilt on every read, so it reflects the current contents of the mutable
             * DiscountResp entries.
             */
            return result
        }

    /**
     * All fields are var and the class is Serializable, so an entry can be changed in place;
     * amount, detailIndexList, count, platform and code default to null.
     */
    data class DiscountResp(
        var type: Int,
        // 优惠ID
        var discountId: String,
        // 名称
        var name: String?,
        // 总金额（总金额，包括已使用和未使用）
        var amount: BigDecimal? = null,
        var detailIndexList: List<Long>? = null,
        var count: Int? = null,
        var platform: Int? = null,
        var code: String? = null
    ) : Serializable
}
