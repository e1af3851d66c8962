package com.raldenex.pos.data.response.orderCenter

/**
 * Wraps one page of orders: result holds the entries, and pages and total are plain integers kept
 * alongside them, with equality and copy generated from all three.
 */
data class OrdersPageResp(
    val pages: Int,
    val result: List<Result>,
    val total: Int
) {
    /**
     * Fields typed with ? accept null; incomeAndTuanGouAmount, pickUpNo and refundAmount also
     * default to null when a constructor call omits them.
     */
    data class Result(
        val addressDTO: AddressDTO,
        val balanceAmount: Double,
        val book: Boolean,
        val boxFee: Double,
        val cardOrderInfoDTO: CardOrderInfoDTO?,
        val date: String,
        val daySn: Int,
        val deliveryStatus: Int?,
        val desc: String?,
        val estimatedTime: Long,
        val income: Double,
        val incomeAndTuanGouAmount: Double? = null,
        val itemTotalAmount: Double,
        val mealLog: MealLogDTO?,
        val mealStatus: Int?,
        val orderId: String,
        val orderType: Int,
        val payType: Int,
        val payTypeStr: String?,
        val paymentTime: Long,
        val pickUpNo: String? = null,
        val pickUpSiteId: Long?,
        val platform: Int,
        val platformSelfDelivery: Boolean?,
        val refundAmount: Double? = null,
        val shopId: Int,
        val status: Int,
        val statusStr: String?,
        val submitTime: Long,
        val totalAmount: Double,
        val userPaidAmount: Double,
        val deskName: String?,
        val deccaName: String?,
        val orderExtDto: OrderExtDto?,
        val refundReason: String?
    ) {
        /**
         * recipientProvince is typed Any?, so callers must check its runtime type and null before
         * use.
         */
        data class AddressDTO(
            val recipientPhone: String,
            val recipientProvince: Any?
        )

        data class CardOrderInfoDTO(
            val userPaidAmount: Double
        )

        /**
         * predictMealTime and mealTime are kept as raw strings, not parsed times.
         */
        data class MealLogDTO(
            val mealStatus: Int?,
            val predictMealTime: String,
            val mealTime: String
        )

        /**
         * Reaching phfOrderExtraData from Result takes two null checks, since orderExtDto is
         * nullable too.
         */
        data class OrderExtDto(
            val phfOrderExtraData: PhfOrderExtraDataDto?
        )
    }
}
