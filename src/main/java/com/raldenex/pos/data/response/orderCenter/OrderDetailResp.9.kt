package com.raldenex.pos.data.response.orderCenter

import java.math.BigDecimal

// This file shows part of the class OrderDetailResp: the partial refund detail type with its
// nested refund amount detail, and the channel info type. The rest of the class is declared in other parts.
// Members used here, declared elsewhere in the class:
//   class RefundAmountDTO
//   class RefundDiscountDTO
//   class RefundResultDTO
//   class ProductInfo
//   class PartRefundDetailExt
class OrderDetailResp {

    data class PartRefundDetail(
        val afterSaleDeal: String,//工单状态
        val afterSaleDealDictName: String,//工单描述
        val amount: BigDecimal,//实收金额
        val boxRefundAmount: Double?,
        val damageFlag: Boolean?,//是否边角料
        val details: List<ProductInfo>,//商品列表
        val refundOrderId: String,
        val refundReason: String?,//退款理由
        val shCreateTime: Long,
        val shStatus: Int?,
        val shStatusDesc: String?,
        val type: Int,
        val userName: String?,//操作人名称
        val ext: PartRefundDetailExt?,
        val partRefundResult: Boolean = false, //退款结果
        val refundDiscountDTOS: List<RefundDiscountDTO>?,
        val refundAmountDetailDTO: RefundAmountDetailDTO?,
        val refundBusinessTypeStr: String = "",
        val refundBusinessType: Int,
        val platform: Int?//平台
    ) {
        data class RefundAmountDetailDTO(
            val refundAmountDTOS: List<RefundAmountDTO>,
            val refundResultDTO: RefundResultDTO?
        )
    }

    data class ChannelInfo(
        val name: String,
        val amount: BigDecimal
    )
}
