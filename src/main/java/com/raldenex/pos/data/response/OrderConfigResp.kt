/*
 * Models an order configuration response that wraps one OrderConfigDto of boolean flags plus an
 * optional, nullable pickup config.
 */
package com.raldenex.pos.data.response

data class OrderConfigResp(
    val orderConfigDTO: OrderConfigDto
) {
    /**
     * Only the two gift card flags have defaults, and they apply only when Kotlin callers omit
     * them.
     */
    data class OrderConfigDto(
        val takeMeal: Int,
        val balanceByBarCode: Boolean,
        val balanceByCash: Boolean,
        val refundReason: Boolean,
        val refundConfirm: Boolean,
        val pickUpConfig: PickUpConfigDto?,
        val giftCardActivityByBarCode: Boolean? = true,
        val giftCardActivityByCash: Boolean? = false
    )

    data class PickUpConfigDto(
        val dineInOrdersCanBePacked: Boolean,
        val dineInOrdersCanBePackedDesc: String
    )
}
