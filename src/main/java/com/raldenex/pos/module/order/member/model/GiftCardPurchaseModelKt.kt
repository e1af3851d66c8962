/*
 * Renders a gift-card detail's coupons as one line per coupon, or "-" when there are none.
 */
@file:JvmName("GiftCardPurchaseModelKt")

package com.raldenex.pos.module.order.member.model

fun GiftCardDetailModel.buildTemplateContent(): String {
    var content = ""
    if (coupon.isEmpty()) {
        content = "-"
    } else {
        coupon.forEach {
            content = content + it.name + " " + it.num + "张" + "\n"
        }
        // Removes the newline left after the last coupon.
        content = content.dropLast(1)
    }
    return content
}
