/*
 * Carries a product's promotion activity and its optional tag styling. Both classes are
 * Serializable, so they can be passed as serialized objects.
 */
package com.raldenex.pos.data.response

import java.io.Serializable

/**
 * 数据集ProductActivityDto
 */
data class ProductActivityDto(
    val productId: Long, //商品id

    val activityId: Long, //活动ID

    val activityType: Int, //活动类型

    val tag: ProductActivityTagDto?, //促销标签

    val preconditionType: String,
): Serializable {

    /**
     * Display styling for the promotion tag, where any field may be null.
     */
    data class ProductActivityTagDto(
        val  name: String?, //促销标签文字

        val fontColor: String?, //字体颜色

        val backColor: String?, //背景颜色

        val borderColor: String?, //线条颜色
    ): Serializable
}
