package com.raldenex.pos.data.response.orderCenter

import java.math.BigDecimal

data class PartRefundDetailExt(
    val refundBoxFee: BigDecimal,
    val refundDeliveryFee: BigDecimal,
    val image: List<PartRefundDetailExtImage>?,
    val applySquareStr: String?,
    val approveTypeStr:String?
)

data class PartRefundDetailExtImage(
    val url:String
)

data class DeliveryDTO(
    val riderName:String,
    val riderPhone:String,
    val updateTime:Long,
    val comment:String?,
    val statusDesc:String,
)

data class GroupDinnerInfoDTO(
    val applyExplain:String,
    val groupDinnerAuditStatusEnum:String,
)
