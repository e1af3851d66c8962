/*
 * Spreads each discount in the response into up to four popup lists, one each for the platform,
 * merchant, family and user part fields. The raw list is kept in originDiscounts. One discount can
 * therefore appear in several lists under the same name, each entry with its own amount.
 */
package com.raldenex.pos.data.mapper.orderDetail

import com.raldenex.baselib.utils.isNotNullOrEmpty
import com.raldenex.pos.data.model.OrderDetailModel
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp
import javax.inject.Inject

class OrderDetailDiscountInfoMapper @Inject constructor() {
    fun map(resp: OrderDetailResp): OrderDetailModel.DiscountInfo {
        return OrderDetailModel.DiscountInfo().apply {
            this.originDiscounts = resp.discounts
            resp.discounts.forEach { discount ->
                discount.platformPart?.toDouble()?.takeIf { it.isNotNullOrEmpty() }?.let {
                    platform.add(OrderDetailModel.OrderDiscountPopupItem(discount.name, it))
                }
                discount.merchantPart?.toDouble()?.takeIf { it.isNotNullOrEmpty() }?.let {
                    merchant.add(OrderDetailModel.OrderDiscountPopupItem(discount.name, it))
                }
                discount.familyPart?.toDouble()?.takeIf { it.isNotNullOrEmpty() }?.let {
                    family.add(OrderDetailModel.OrderDiscountPopupItem(discount.name, it))
                }
                discount.userPart?.toDouble()?.takeIf { it.isNotNullOrEmpty() }?.let {
                    user.add(OrderDetailModel.OrderDiscountPopupItem(discount.name, it))
                }
            }
        }
    }
}
