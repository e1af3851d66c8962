/*
 * Wraps a shop ID with its discount settings, nested as shop config and then discount config.
 */
package com.raldenex.pos.data.request

data class UpdateShopConfigRequest(
    val shopId: Long,
    val shopConfigDTO: ShopConfigDTO,
    ) {
        data class ShopConfigDTO(
           val discountConfigDTO: DiscountConfigDTO
        )
        /**
         * Both switches must be given, while autoType may be null.
         */
        data class DiscountConfigDTO(
          val roundFiveSwitch: Boolean,
          val autoRounding: Boolean,
          val autoType: Int?
        )
    }
