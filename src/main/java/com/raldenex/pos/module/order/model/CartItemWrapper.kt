package com.raldenex.pos.module.order.model

import com.raldenex.pos.data.response.ProductActivityDto
import java.io.Serializable
import java.math.BigDecimal

/**
 * 购物车项目的包装类，额外包含了特价状态和用于展示界面的单价
 */
data class CartItemWrapper(
    var cartItem: CartItem,//原始的购物车信息
    var isSpecialPrice: Boolean,//是否有特殊价格,显示在界面
    var shownPriceAmount: BigDecimal,//显示的单价
    var activityTag: ProductActivityDto.ProductActivityTagDto? = null,//商品指定活动标签
) : Serializable
