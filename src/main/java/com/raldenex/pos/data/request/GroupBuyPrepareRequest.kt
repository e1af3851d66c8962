/*
 * Holds the data for preparing a group-buy order: brand, shop, order total, coupon codes and
 * product lines, with activity, platform and discount details optional and defaulting to null.
 */
package com.raldenex.pos.data.request

import java.io.Serializable
import java.math.BigDecimal

data class GroupBuyPrepareRequest(
    val brandId: Long,
    val shopId: Long,
    val orderPrice: BigDecimal,
    val couponCodeList: MutableList<String>,
    val productList: MutableList<Product>,
    val activityId: String? = null,
    val platform: Int? = null,
    val details: MutableList<Discount>? = null,
) : Serializable {
    /**
     * Links one coupon code to an activity ID and a count.
     */
    data class Discount(
        val activityId: String,
        val count: Int,
        val couponCode: String,
    )

    /**
     * One order line; categoryId is its only field that may be null.
     */
    data class Product(
        val productId: Long,
        val categoryId: Long?,
        val skuCount: Int,
        val price: BigDecimal,
    )
}
