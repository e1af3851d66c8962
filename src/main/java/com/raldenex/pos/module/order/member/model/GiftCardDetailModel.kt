package com.raldenex.pos.module.order.member.model

import java.math.BigDecimal

//赠送的优惠券详情
data class GiftCardDetailModel(
    val salePrice: Double, //当前金额
    val faceValue: Double, //面值
    val coupon: List<GiftCardTemplateModel>,
    val amount: BigDecimal,
    val activityId: Long,
    val templateId: Long
)
