package com.raldenex.pos.module.order.model

import com.raldenex.pos.data.response.FulfillGiftActivityDto
import java.io.Serializable

/**
 * 满额赠商品
 */
data class FulfillGiftActivityModel(
    val activityDto: FulfillGiftActivityDto,//活动信息
    val goodsList: List<FulfillGiftGoodsModel>//满额赠商品
) : Serializable
