/*
 * Wraps a product and its order line as one shopping-cart entry, and all pricing and activity
 * state is read from and written to the shared orderDetailInfo in place. The activityType code on
 * that line decides whether the item counts as a sent item, a fulfil gift, or one of three goods
 * discounts. getSingleItemPrice feeds getGoodsReduceAmount and getSingleAfterDiscountPrice. The
 * top-level functions build an item from a product, work out its packing fee, and decide whether
 * two entries may be merged.
 */
package com.raldenex.pos.module.order.model

import com.raldenex.pos.data.enums.DiscountTypeEnum
import com.raldenex.pos.module.order.discount.GoodsDiscountType
import com.raldenex.pos.utils.OrderDiscountUtil

import java.io.Serializable
import java.math.BigDecimal
import java.math.BigDecimal.ONE
import java.math.BigDecimal.ZERO
import com.raldenex.baselib.utils.keep2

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
        /**
         * The count is written before getItemTotalPrice is called, so the total is read back from
         * the updated line.
         */
        orderDetailInfo.skuCount = count
        orderDetailInfo.itemTotalPrice = orderDetailInfo.getItemTotalPrice()
    }

    // 单个的价格，不包含商品级活动、单品和购物车优惠
    fun getSingleItemPrice(): BigDecimal {
        // A weighing item's whole line total is used as its single price. Other items recompute
        // attrPrice from attrs and store it on the line as a side effect, then add skuPrice.
        return if (orderDetailInfo.productEnum == ProductEnum.WEIGHING_SKU) {
            BigDecimal(orderDetailInfo.itemTotalPrice.toString())
        } else {
            orderDetailInfo.attrPrice = orderDetailInfo.attrs.calculatePrice()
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
        // True when activityType equals the code of any GoodsDiscountType, and false when it is
        // null.
        return orderDetailInfo.activityType in GoodsDiscountType.values().map { it.code }
    }

    fun getGoodsDiscountType(): GoodsDiscountType? {
        // Only the codes 14, 15 and 16 map to a discount type. Any other value, including null,
        // yields null, which getGoodsReduceAmount treats as no reduction.
        return when (orderDetailInfo.activityType) {
            14 -> GoodsDiscountType.REDUCTION
            15 -> GoodsDiscountType.DISCOUNT
            16 -> GoodsDiscountType.FIXED_PRICE
            else -> null
        }
    }

    // 选中商品折后单价
    fun getSingleAfterDiscountPrice(): BigDecimal {
        // For example, a single price of 20 with a REDUCTION of 3 gives 17.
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
                // discountAmount is taken on a scale of ten, so 8 means 0.8 of the price. With a
                // price of 20 the reduction is 20 × (1 − 0.8) = 4, leaving 16.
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
        // Goods discounts and fulfil gifts keep their existing activity and are not overwritten by
        // product activities.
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
        // singleOrNull returns null when no activity or more than one activity matches the sku,
        // and then the line is left unchanged.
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

const val FROM_CART = 1//来源于购物车
const val FROM_PRODUCT = 2//来源于商品列表
const val FROM_ACTIVITY = 3//来源与活动选择
const val FROM_FULFIL_PRODUCT = 4//来源于满减商品

/**
 * Builds the entry from the product's default order line, with shownPrice left at zero and ext
 * left null.
 */
fun ProductDto.toCartItem(): CartItem {
    val defaultOrderDetailDto = getDefaultOrderDetailDto()
    return CartItem( this, defaultOrderDetailDto)
}

fun CartItem.getProductPackingFee(): Float{
    // A product-level packingFee takes precedence. Otherwise the sku fees are summed with nulls
    // counted as 0, so fees of 0.5 and 1.2 give 1.7, and the result is passed through keep2.
    var fee = productInfo.skuList?.map { it.packingFee?:0f }?.sum()?:0f
    return (productInfo.packingFee?:fee).keep2().toFloat()
}

fun CartItem.isSameTo(newItem: CartItem): Boolean {
    // Entries merge only when the sku, names, attrs, activity, group activity and discount all
    // match and neither carries a remark. The final check means a weighing product never merges.
    return orderDetailInfo.skuId == newItem.orderDetailInfo.skuId &&
            orderDetailInfo.skuName == newItem.orderDetailInfo.skuName &&
            orderDetailInfo.spuName == newItem.orderDetailInfo.spuName &&
            orderDetailInfo.attrs == newItem.orderDetailInfo.attrs &&
            orderDetailInfo.activityType == newItem.orderDetailInfo.activityType &&
            orderDetailInfo.groupActivityId == newItem.orderDetailInfo.groupActivityId &&
            orderDetailInfo.groupActivityCode == newItem.orderDetailInfo.groupActivityCode &&
            !isNotSameExt(newItem) &&
            orderDetailInfo.discountAmount == newItem.orderDetailInfo.discountAmount &&
            productInfo.productEnum != ProductEnum.WEIGHING_SKU//称重商品不合并
}

/**
 * 任一方带有备注即视为不同
 */
fun CartItem.isNotSameExt(newItem: CartItem) : Boolean = ! (orderDetailInfo.ext.remarkInfo.isNullOrEmpty() && newItem.orderDetailInfo.ext.remarkInfo.isNullOrEmpty())

/**
 * 判断两个商品是否相同（不比较活动）
 */
fun CartItem.isSameToWithoutActivity(newItem: CartItem): Boolean {
    // Unlike isSameTo, this ignores activity, group and discount fields and does not exclude
    // weighing products.
    return orderDetailInfo.skuId == newItem.orderDetailInfo.skuId &&
            orderDetailInfo.skuName == newItem.orderDetailInfo.skuName &&
            orderDetailInfo.spuName == newItem.orderDetailInfo.spuName &&
            orderDetailInfo.attrs == newItem.orderDetailInfo.attrs &&
            !isNotSameExt(newItem)
}
