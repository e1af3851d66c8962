/*
 * Carries the inputs for one preview order calculation: shop, brand, platform, order type, detail
 * lines, chosen discounts, member and payment channels. Fees and item total default to zero and
 * preVersion to v2, so callers mostly supply identifiers, detail and coupon choice flags.
 */
package com.raldenex.pos.module.order.model

import com.raldenex.baselib.utils.UUIDUtil
import com.raldenex.pos.module.order.makeOrder.data.PreOrderMixPaymentModel

/**
 * Each new instance draws a fresh preRequestId from UUIDUtil, but copy() keeps the existing one
 * unless it is passed; mixPayChannelList and firstPreAddOrder can still be changed after
 * construction.
 */
data class PreviewOrderRequest(
    /**
     * 配送费
     */
    val deliveryFee: Float? = 0f,
    /**
     * 门店ID
     */
    val shopId: Long,
    /**
     * 订单类型
     */
    val orderType: Int,
    /**
     * 渠道
     */
    val platform: Int,
    /**
     * 品牌ID
     */
    val brandId: Long,
    /**
     * 包装费
     */
    val boxFee: Float? = 0f,
    /**
     * 详情
     */
    val detail: List<OrderDetailDto>?,
    /**
     * 当刷新计算时，必须传入，表示上次手动选择的优惠券算哈，禁用则表示要么直接不传、要么传0
     */
    val discounts: List<DiscountDto>? = emptyList(),
    /**
     * 会员信息
     */
    val memberId: Long?,
    /**
     * 是否加入满减活动
     */
    val joinFullDecrease: Boolean,
    /**
     * 所有商品的最终价格（已经乘了数量的了，算上规格、配菜的最终单个价格），不包括：包装费、配送费
     */
    val itemTotalAmount: Double = 0.0,
    /**
     * 前置订单计算自动选择优惠券
     */
    val autoChooseCoupon: Boolean? = null,
    val preVersion: String = "v2",
    /***
     * 用户刷新订单是，最后一次选择优惠券的类型
     */
    val lastSelectedType: Int?,
    val scene: Int? = null,
    val payChannel: Long? = null,
    var mixPayChannelList: MutableList<PreOrderMixPaymentModel>? = null,
    val preRequestId: String = UUIDUtil.getUUID(),
    /*
    *  首次下单
    * */
    var firstPreAddOrder:Boolean = false,
)
