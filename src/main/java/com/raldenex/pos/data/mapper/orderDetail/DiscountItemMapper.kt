/*
 * Builds DiscountItem values from either an order discount or a refund discount result, filling
 * only the fields each source provides.
 */
package com.raldenex.pos.data.mapper.orderDetail

import com.raldenex.pos.data.enums.DiscountsPlatFormEnum
import com.raldenex.pos.data.model.OrderDetailModel.AssetsItem
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp

class DiscountItemMapper {
    fun map(input: OrderDetailResp.Discount): AssetsItem.DiscountItem {
        return AssetsItem.DiscountItem(
            discountType = input.type,
            discountId = input.discountId,
            overTimeReason = if (input.ext?.refundDetailDTO?.overBackOutTimeFlag == true) {
                input.ext?.refundDetailDTO?.unAllowRefundReason ?: ""
            } else null,
            remainCount = input.ext?.refundDetailDTO?.remainRefundCount ?: 0,
            platform = input.platform ?: DiscountsPlatFormEnum.Other.code,
            id = input.id,
        )
    }

    fun map(input: OrderDetailResp.RefundDiscountDTO): AssetsItem.DiscountItem {
        return AssetsItem.DiscountItem(
            discountType = input.discountType,
            discountId = input.discountId,
            successCount = input.count - (input.refundResultDTO?.failCount ?: 0),
            name = input.discountName,
            refundCount = input.count - (input.refundResultDTO?.failCount ?: 0)
        )
    }
}
