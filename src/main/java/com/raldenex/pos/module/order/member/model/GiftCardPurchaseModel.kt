/*
 * Holds an activity name and its gift-card details, as built by GiftCardPurchaseMapper.
 */
package com.raldenex.pos.module.order.member.model

data class GiftCardPurchaseModel(
    val name : String,
    val details: List<GiftCardDetailModel>
)
