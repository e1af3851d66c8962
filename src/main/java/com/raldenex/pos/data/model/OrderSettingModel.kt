package com.raldenex.pos.data.model

import com.raldenex.pos.module.setting.order.AddCartOrderEnum
import com.raldenex.pos.module.setting.order.GoodsShowTypeEnum
import com.raldenex.pos.module.setting.quickEntry.TextLevelEnum

/**
 * 点餐设置相关model
 */
data class OrderSettingModel(
    val selectedGoodsShowType: GoodsShowTypeEnum,//商品展示方式
    val selectedTextLevel: TextLevelEnum,//文字等级
    val isNight: Boolean,//暗黑模式
    val isShowProductCount: Boolean,//商品数量
    val isShowCategoryCount: Boolean,//分类数量
    val productImageShow: Boolean,//商品图片
    val isCartNotMerge: Boolean,//购物车商品不合并
    val selectedAddCartMode: AddCartOrderEnum,//加购模式
    val isDiscountSplit: Boolean,//同商品 折扣金额不同不合并
    val isRemarkSplit: Boolean,//同商品 备注内容不同不合并
    val isSpuCompactMode: Boolean,//商品紧凑模式
    val isAttributeRowMode: Boolean,//规格属性展示(行/列)
    val isButtonImageMode: Boolean//按键模式(图片/文字)
)
