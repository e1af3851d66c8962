/*
 * Holds an order-detail response as immutable data, with PayInfo grouping the payment breakdown
 * and its own Discount entries. Nullable types mark fields that may be absent, while non-null
 * ones, such as operationList and most PayInfo amounts, must be supplied when an instance is
 * built.
 */
package com.raldenex.pos.data.response.orderCenter

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class OrderDetailResp(
    val channelOrderNo: String?,
    val platformOrderStatus: Int?,
    val refreshTag: Boolean?,
    val completeOriginTotalAmount: Double?,
    val completeOriginUserPaidAmount: Double?,
    val logistics: Logistics?,
    val payInfo: PayInfo?,
    val openStatus: Int?,
    val deliveryBoy: DeliveryBoy?,
    val partRefundStatus: Int?,
    val operationList: List<OperationList?>,
    val activityPostalFee: Double?,
    val discounts: List<Discount>?,
) {

    /**
     * deliveryFee is a String while the other fees are Double, so it needs parsing before
     * arithmetic. The discounts list here uses the nested Discount below, unlike the order-level
     * discounts list.
     */
    @Keep
    data class PayInfo(
        val balanceAmount: Double?,
        val balanceInfo: Map<String, Any?>?,
        val balancePayAmount: Double,
        val balancePresentAmount: Double,
        val boxFee: Double?,
        val boxFeeIncome: Double,
        val cardConsumeResps: List<CardConsumeRespsDTO>?,
        val deliveryFee: String?,
        val deliveryPackageFee: Double?,
        val discountAmount: Double?,
        val discounts: List<Discount?>,
        val formerBalancePay: Double,
        val fullDataStatus: Boolean?,
        val income: Double,
        val itemTotalAmount: Double,
        val mixPayChannelList: List<MixPayChannelDTO?>?,
        val paidAmount: Double?,
        val payType: Int,
        val payTypeStr: String?,
        val platformServiceFee: Double?,
        val refundTotalAmount: Double,
        val remainRefundAmount: Double,
        val showItemTotalAmount: Double,
        val totalActivityAmount: Double?,
        val totalAmount: Double,
        val userPaidAmount: Double
    ) {
        /**
         * Each party's share may be null independently of the non-null total amount.
         */
        @Keep
        data class Discount(
            val amount: Double,
            val familyPart: Double?,
            val merchantPart: Double?,
            val name: String,
            val platformPart: Double?,
            val type: Int,
            val unablePayChannels: List<Any>,
            val userPart: Double?,
            val wmDisCountType: Any?
        )
    }

}
