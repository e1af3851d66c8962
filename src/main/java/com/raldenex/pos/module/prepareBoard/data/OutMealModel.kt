package com.raldenex.pos.module.prepareBoard.data

/**
 * @Notes 出餐信息
 */
data class OutMealModel(
    val shopId: Long,
    val brandId: Long,
    val channelType: Int,
    val pickUpNo: String,
    val mealStatus: Int
)
