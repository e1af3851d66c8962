/*
 * Per-item discount kinds, each pairing a display title with a numeric code.
 */
package com.raldenex.pos.module.order.discount

enum class GoodsDiscountType(val title: String, val code: Int) {
    REDUCTION("单品减免", 14),//减免14
    DISCOUNT("单品折扣", 15),//折扣15
    FIXED_PRICE("单品特价", 16);//一口价16
}
