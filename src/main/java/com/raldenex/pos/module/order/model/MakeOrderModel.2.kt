package com.raldenex.pos.module.order.model

import com.raldenex.pos.data.enums.PayTypeEnum
import com.raldenex.pos.module.order.makeOrder.data.PaymentModel
import com.raldenex.pos.utils.KeyValueUtil
import java.io.Serializable
import java.math.BigDecimal
import java.util.UUID

data class MakeOrderModel(
    var book: Boolean? = null,
    var tcChannel: Int? = null,
    var platformServiceFeeType: Int? = null,
    var platformServiceFee: Int? = null,
    var remark: String? = null,
    var payType: Long = PayTypeEnum.Scan.value,
    var payMethod: Int = -1,
    var addressDTO: AddressDto? = null,
    var shopId: Long = KeyValueUtil.shopId,
    var shopName: String,
    var orderType: Int = OrderType.EAT_IN.value,
    var platform: Int = PlatFormEnum.Pos.code,
    var boxFee: BigDecimal = BigDecimal.ZERO,
    var totalAmount: BigDecimal,
    var discountAmount: BigDecimal? = BigDecimal.ZERO,
    var itemTotalAmount: BigDecimal,
    var userPaidAmount: BigDecimal,
    var discounts: MutableList<DiscountDto>?,
    var requestId: String = UUID.randomUUID().toString().replace("-", ""),
    var deviceUniqueId: String = UUID.randomUUID().toString().replace("-", ""),
    var detail: MutableList<OrderDetailDto>?,
    var operator: String? = null,
    var deskName: String? = null,
    var deccaName: String? = null,
    var memberId: Long? = null,
    var dynamicId: String? = null,
    var balanceAmount: BigDecimal? = null,
    var mixPayChannelList: MutableList<PaymentModel>? = null,
    var groupDinnerFlag: Boolean = false,
    var cardNumbers: MutableList<String>? = null,
    var paidAmount: BigDecimal? = null,
    var orderId: String? =  null,
    var deviceName: String? = null,
    val lastSelectedType: Int?,
    val preVersion: String = "v2",
    val scene: Int? = null,
    val preRequestId: String? = null
) : Serializable
