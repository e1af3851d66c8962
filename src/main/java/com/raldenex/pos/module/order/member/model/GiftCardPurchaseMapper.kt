/*
 * Converts a gift-card purchase response into GiftCardPurchaseModel, replacing each missing field
 * with an empty string, zero or empty list, so the model carries no nulls.
 */
package com.raldenex.pos.module.order.member.model

import com.raldenex.pos.data.mapper.Mapper
import com.raldenex.pos.data.repos.GiftCardPurchaseResp
import java.math.BigDecimal

class GiftCardPurchaseMapper : Mapper<GiftCardPurchaseResp, GiftCardPurchaseModel> {
    override fun map(input: GiftCardPurchaseResp): GiftCardPurchaseModel {
        return GiftCardPurchaseModel(
            name = input.activityName ?: "",
            details = input.templates?.map {
                // Each template becomes one detail; salePrice feeds both salePrice and amount, so
                // a null price gives 0.0 and a zero BigDecimal, and a missing coupon list becomes
                // empty.
                GiftCardDetailModel(
                    salePrice = it.salePrice ?: 0.0,
                    faceValue = it.faceValue?.toDouble() ?: 0.0,
                    coupon = it.couponDetails?.map { giftcard ->
                        GiftCardTemplateModel(
                            templateId = giftcard.templateId ?: 0,
                            num = giftcard.num ?: 0,
                            name = giftcard.name ?: ""
                        )
                    } ?: listOf(),
                    amount = it.salePrice?.toBigDecimal() ?: BigDecimal(0.0),
                    activityId = it.activityId ?: 0,
                    templateId = it.templateId ?: 0
                )
            } ?: listOf()
        )


    }


}
