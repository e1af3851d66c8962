package com.raldenex.pos.module.order.model

import com.raldenex.baselib.utils.keep2

const val FROM_CART = 1//来源于购物车
const val FROM_PRODUCT = 2//来源于商品列表
const val FROM_ACTIVITY = 3//来源与活动选择
const val FROM_FULFIL_PRODUCT = 4//来源于满减商品

fun ProductDto.toCartItem(): CartItem {
    val defaultOrderDetailDto = getDefaultOrderDetailDto()
    return CartItem( this, defaultOrderDetailDto)
}

fun CartItem.getProductPackingFee(): Float{
    var fee = productInfo.skuList?.map { it.packingFee?:0f }?.sum()?:0f
    return (productInfo.packingFee?:fee).keep2().toFloat()
}

fun CartItem.isSameTo(newItem: CartItem): Boolean {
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
    return orderDetailInfo.skuId == newItem.orderDetailInfo.skuId &&
            orderDetailInfo.skuName == newItem.orderDetailInfo.skuName &&
            orderDetailInfo.spuName == newItem.orderDetailInfo.spuName &&
            orderDetailInfo.attrs == newItem.orderDetailInfo.attrs &&
            !isNotSameExt(newItem)
}
