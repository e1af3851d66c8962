package com.raldenex.pos.push.data

import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import java.math.BigDecimal

/**
 * 退款申请 拓展信息
 */
data class RefundApplyExtDTO(
    /**
     * 申请理由
     */
    val reason: String? = null,

    /**
     * 商品详情
     */
    val details: List<OrderDetailResp.ProductInfo>? = null,

    /**
     * 退款凭据
     */
    val refundCredentialPicture: List<String>? = null,

    /**
     * 退款总金额
     */
    val refundTotalAmount: BigDecimal? = null,
)
