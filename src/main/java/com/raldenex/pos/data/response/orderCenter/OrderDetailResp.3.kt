package com.raldenex.pos.data.response.orderCenter

class OrderDetailResp {

    // 共有的基本信息
    data class OrderBaseInfo (
        val addressDTO: AddressDTO?,
        val refundStatus: Int?,
        val refundReason: String?,
        val applyExplain: String?,
        val auditRemark: String?,
        val auditStatus: Int?,
        val book: Boolean,
        val daySn: Int,
        val deccaName: String?,
        val deductFee: Double?,
        val deliverStatus: Int,
        val deliveryErrorRemark: String?,
        val deliveryFee: String?,
        val deliveryType: String?,
        val desc: String,
        val deskName: String?,
        val estimatedTime: Long,
        val income: Double,
        val incomeAndTuanGouAmount: Double?,
        val logisticsCode: String,
        val mealStatus: Int?,
        val orderExtDto: OrderExtDto?,
        val orderId: String,
        val orderType: Int,
        val paymentTime: Long,
        val phone: String?,
        val pickUpNo: String?,
        val platform: Int,
        val platformSelfDelivery: Boolean?,
        val platformStr: String,
        val privacyPhone: String?,
        val remark: String?,
        val shCreateTime: Long,
        val shopId: Int,
        val status: Int,
        val statusStr: String,
        val submitTime: Long,
        val userName: String?,
        val groupDinnerInfo: GroupDinnerInfoDTO?,
        val dyType: Int?,
        val lockFlag: Boolean?,
        val deliverApplyFlag: Boolean?,
        val deliveryName: String?,
        val deliveryPhone: String?,

        )

}
