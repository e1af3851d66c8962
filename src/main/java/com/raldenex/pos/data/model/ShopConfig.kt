/*
 * Collects a shop's payment code URL, discount-reduction settings and second-screen payment
 * options in one mutable object.
 */
package com.raldenex.pos.data.model

/**
 * Every field has a default, so ShopConfig() gives a null code URL and no platforms.
 */
data class ShopConfig(
    /**微信支付码*/
    var wxCodeUrl: String? = null,
    var discountConfig: ShopDiscountReductionConfig = ShopDiscountReductionConfig(),
    var secondScreenCodeDomain: String = "",
    var secondScreenSupportPlatforms: List<SecondScreenPayPlatform> = emptyList()
)
