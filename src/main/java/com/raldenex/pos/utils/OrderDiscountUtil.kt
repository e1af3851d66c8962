/*
 * Builds a one-line text breakdown of who bears the cost of an order discount, and exposes
 * goodsDiscountCodes, the DiscountTypeEnum values counted as goods-level discounts. discountCost
 * reads the four cost parts of an OrderDetailResp.Discount, writes their total first, then lists
 * each present part joined by plus signs.
 */
package com.raldenex.pos.utils

import com.raldenex.baselib.utils.isNotNullOrEmpty
import com.raldenex.baselib.utils.keep2
import com.raldenex.pos.data.enums.DiscountTypeEnum.GOODS_DISCOUNT
import com.raldenex.pos.data.enums.DiscountTypeEnum.GOODS_FIXED_PRICE
import com.raldenex.pos.data.enums.DiscountTypeEnum.GOODS_REDUCE
import com.raldenex.pos.data.enums.DiscountTypeEnum.SEND_PRODUCT
import com.raldenex.pos.data.response.orderCenter.OrderDetailResp

object OrderDiscountUtil {

    // 商品级别的优惠类型
    val goodsDiscountCodes = listOf(
        SEND_PRODUCT,
        GOODS_REDUCE,
        GOODS_DISCOUNT,
        GOODS_FIXED_PRICE
    ).map { it.value }

    fun discountCost(discount: OrderDetailResp.Discount): String {
        with(discount) {
            val discountDetail = StringBuilder().apply {
                // Null parts count as 0.0 here, so the total sums all four parts even when a part
                // is left out below; e.g. platform null, merchant 3.0 and user 1.0 give 4.0 before
                // keep2.
                append("全部成本 ¥${((platformPart ?: 0.0) + (merchantPart ?: 0.0) + (familyPart ?: 0.0) + (userPart ?: 0.0)).keep2()}")
                append(" = ")
                if (platformPart.isNotNullOrEmpty()) {
                    append("平台承担 ¥${platformPart?.keep2()}")
                }
                if (merchantPart.isNotNullOrEmpty()) {
                    // A separator is written only when an earlier part was already appended, so
                    // the text after the equals sign never starts with a plus.
                    if (platformPart.isNotNullOrEmpty()) {
                        append(" + ")
                    }
                    append("商家承担 ¥${merchantPart?.keep2()}")
                }
                if (familyPart.isNotNullOrEmpty()) {
                    if (platformPart.isNotNullOrEmpty() || merchantPart.isNotNullOrEmpty()) {
                        append(" + ")
                    }
                    append("代理商承担 ¥${familyPart?.keep2()}")
                }
                if (userPart.isNotNullOrEmpty()) {
                    if (platformPart.isNotNullOrEmpty() || merchantPart.isNotNullOrEmpty() || familyPart.isNotNullOrEmpty()) {
                        append(" + ")
                    }
                    append("用户承担 ¥${userPart?.keep2()}")
                }
            }
            return discountDetail.toString()
        }
    }
}
