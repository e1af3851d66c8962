package com.raldenex.pos.module.order.model

import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.module.order.discount.GoodsDiscountType
import com.raldenex.pos.utils.OrderDiscountUtil

import java.io.Serializable
import java.math.BigDecimal
import java.math.BigDecimal.ONE
import java.math.BigDecimal.ZERO

/**
 * @title: 购物车商品实体
 **/
data class CartItem(
    var productInfo: ProductDto,  //商品信息
    var orderDetailInfo: OrderDetailDto,  //订单商品
    var shownPrice: BigDecimal = ZERO,  // 单个商品（且是单个数量）的展示价格
    var ext: CartItemExt? = null,
) : Serializable {

    data class CartItemExt(

        var ss: FulfillGiftActivityModel,

        )

    // 设置数量时需要更改总价
    infix fun CartItem.setCount(count: Int) {
        orderDetailInfo.skuCount = count
        orderDetailInfo.itemTotalPrice = orderDetailInfo.getItemTotalPrice()
    }

    // 单个的价格，不包含商品级活动、单品和购物车优惠
    fun getSingleItemPrice(): BigDecimal {
        return if (orderDetailInfo.productEnum == ProductEnum.WEIGHING_SKU) {
            BigDecimal(orderDetailInfo.itemTotalPrice.toString())
        } else {
            orderDetailInfo.attrPrice = calculatePrice(orderDetailInfo.attrs)
            BigDecimal((orderDetailInfo.attrPrice + orderDetailInfo.skuPrice).toString())
        }
    }

    fun isSend(): Boolean {
        return orderDetailInfo.activityType != null &&
                orderDetailInfo.activityType == DiscountTypeEnum.SEND_PRODUCT.value
    }

    fun isFulfil(): Boolean {
        return orderDetailInfo.activityType != null &&
                orderDetailInfo.activityType == DiscountTypeEnum.FULFIL_GIFT.value
    }

    fun send() {
        orderDetailInfo.activityType = DiscountTypeEnum.SEND_PRODUCT.value
    }

    fun cancelSendAndDiscount() {
        orderDetailInfo.activityType = null
        orderDetailInfo.discountAmount = null
    }

    fun isGoodsDiscount(): Boolean {
        return orderDetailInfo.activityType in GoodsDiscountType.values().map { it.code }
    }

    fun getGoodsDiscountType(): GoodsDiscountType? {
        return when (orderDetailInfo.activityType) {
            14 -> GoodsDiscountType.REDUCTION
            15 -> GoodsDiscountType.DISCOUNT
            16 -> GoodsDiscountType.FIXED_PRICE
            else -> null
        }
    }

    // 选中商品折后单价
    fun getSingleAfterDiscountPrice(): BigDecimal {
        val amount = getSingleItemPrice().subtract(getGoodsReduceAmount())
        return amount
    }

    fun isShopActivityGoods(): Boolean = orderDetailInfo.groupActivityId != null

    // 商品优惠减少的金额
    fun getGoodsReduceAmount(): BigDecimal {
        val discountInfo = orderDetailInfo.discountAmount ?: ZERO
        val reduceAmount = when (this.getGoodsDiscountType()) {
            null -> ZERO
            // 减现金
            GoodsDiscountType.REDUCTION -> discountInfo
            // 打折
            GoodsDiscountType.DISCOUNT -> {
                val afterDiscount =
                    getSingleItemPrice().multiply(ONE.subtract(discountInfo.divide(BigDecimal(10))))
                afterDiscount
            }
            // 一口价
            GoodsDiscountType.FIXED_PRICE -> getSingleItemPrice().subtract(discountInfo)
        }
        return reduceAmount
    }

    fun setFinalActivity() {
        if (orderDetailInfo.activityType in OrderDiscountUtil.goodsDiscountCodes) {
            // 单品折扣
            return
        }
        if (orderDetailInfo.activityType == DiscountTypeEnum.FULFIL_GIFT.value) {
            // 已经是赠品
            return
        }
        val productActivities = productInfo.activities
        if (productActivities.isNullOrEmpty()) {
            // 没有营销活动
            return
        }
        val finalActivity =
            productActivities.singleOrNull { it.productId == orderDetailInfo.skuId }
        if (finalActivity != null) {
            orderDetailInfo.activityType = finalActivity.activityType
            orderDetailInfo.activityId = finalActivity.activityId
            orderDetailInfo.ext.activityTag = finalActivity.tag
        }
    }

    fun plusCount(
        count: Int,
    ) {
        orderDetailInfo.plusCount(count)
    }

    fun minusCount(
        count: Int,
    ) {
        orderDetailInfo.minusCount(count)
    }

    /**
     * 更新商品数量
     */
    fun updateCount(
        count: Int,
    ) {
        orderDetailInfo.updateCount(count)
    }
}
