/*
 * Holds the order-detail response as immutable value objects with no logic of their own. The outer
 * class groups the order's sections (base info, meal info, checkout, promotion, process and
 * delivery data) and nests the types for discounts, meal logs and base info. Nullable properties
 * may be absent, so callers must null-check them before use. Only the nested types declared with
 * data get value equality and copy; the outer class and OrderBaseInfo compare by reference.
 */
package com.raldenex.pos.data.response.orderCenter

//订单详情
class OrderDetailResp(
    val dateType: Int,
    val deccaAccount: Int?,
    val deductFee: Double?,
    val deliveryCenterInfo: DeliveryCenterInfo?,
    val deliveryItems: List<DeliveryItem>?,
    val deliveryMode: Int,
    val detailList: List<OrderDetail?>,
    val discountList: List<Discount?>?,
    val distance: Double,
    val distributeNo: String?,
    val ext: String?,
    val groupDinnerInfo: GroupDinnerInfoDTO?,
    val isAbnormalOrder: Int,
    val isLiquidateAgain: Boolean,
    val mealRemind: Int,
    val orderBaseInfo: OrderBaseInfo,
    val orderCheckoutInfo: OrderCheckoutInfo?,
    val orderMealInfo: OrderMealInfo,
    val orderProcessInfo: OrderProcessInfo?,
    val orderPromotionInfo: OrderPromotionInfo?,
    val originalOrderId: String?,
    val orderExtDto: OrderExtDto?,
    val sourceChannel: String?,
) {

    /**
     * One discount line on the order. The total amount is always present, but the per-party split
     * fields (platform, merchant, user, family) are nullable. unablePayChannels is a non-null list
     * of untyped elements, so readers must cast each item themselves.
     */
    data class Discount(
        val id: Long,
        val discountId: Long,
        val amount: Double,
        val platform: Int?,
        val familyPart: Double?,
        val merchantPart: Double?,
        val name: String,
        val online: Boolean?,
        val platformPart: Double?,
        val type: Int,
        val unablePayChannels: List<Any>,
        val userPart: Double?,
        val wmDisCountType: Any?,
        val ext: Ext?
    ) {
        /**
         * Wraps only the refund details, which may be null even when Ext itself is present.
         */
        data class Ext(
            val refundDetailDTO: RefundDetailDTO? // 退款信息
        )

        /**
         * The two counters default to 0 when a Kotlin caller omits them. overBackOutTimeFlag has
         * no default, so every construction must pass it. unAllowRefundReason may be null.
         */
        data class RefundDetailDTO(
            /** 退款申请次数 */
            val refundCount: Int = 0,
            /** 剩余可申请退款次数 */
            val remainRefundCount: Int = 0,
            /** 是否超出退款时间 */
            val overBackOutTimeFlag: Boolean,
            /** 退款申请不可选的原因 */
            val unAllowRefundReason: String?,
            )
    }


    /**
     * One meal-status record for an order, tied to a shop and platform. mealTime and
     * predictMealTime are nullable strings, so they may be missing.
     */
    data class MealLog(
        val brandId: Int,
        val daySn: Int,
        val delayComplete: Boolean,
        val id: Int,
        val mealStatus: Int,
        val mealTime: String?,
        val operate: String?,
        val orderId: String,
        val platform: Int,
        val predictMealTime: String?,
        val shopId: Int
    )

    /**
     * Base order fields, all declared as private vals. The timestamps are non-null Longs.
     * deliveryFee is held as a String, while income is a Double.
     */
    class OrderBaseInfo(
        private val addressDTO: AddressDTO?,
        private val refundStatus: Int?,
        private val refundReason: String?,
        private val applyExplain: String?,
        private val auditRemark: String?,
        private val auditStatus: Int?,
        private val book: Boolean,
        private val daySn: Int,
        private val deccaName: String?,
        private val deductFee: Double?,
        private val deliverStatus: Int,
        private val deliveryErrorRemark: String?,
        private val deliveryFee: String?,
        private val deliveryType: String?,
        private val desc: String?,
        private val deskName: String?,
        private val estimatedTime: Long,
        private val income: Double,
        private val incomeAndTuanGouAmount: Double?,
        private val logisticsCode: String?,
        private val mealStatus: Int?,
        private val orderExtDto: OrderExtDto?,
        private val orderId: String?,
        private val orderType: Int,
        private val paymentTime: Long,
        private val phone: String?,
        private val pickUpNo: String?,
        private val platform: Int,
        private val platformSelfDelivery: Boolean?,
        private val platformStr: String?,
        private val privacyPhone: String?,
        private val remark: String?,
        private val shCreateTime: Long,
        private val shopId: Int,
        private val status: Int,
        private val statusStr: String?,
        private val submitTime: Long,
        private val userName: String?,
        private val groupDinnerInfo: GroupDinnerInfoDTO?,
        private val dyType: Int?,
        private val lockFlag: Boolean?,
        private val deliverApplyFlag: Boolean?,
        private val deliveryName: String?,
        private val deliveryPhone: String?
    )
}
