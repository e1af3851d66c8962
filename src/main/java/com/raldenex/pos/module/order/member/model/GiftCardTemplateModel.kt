/*
 * Holds one coupon template inside a gift-card detail: its id, count and name.
 */
package com.raldenex.pos.module.order.member.model

data class GiftCardTemplateModel(
    val templateId: Long,
    val num: Int,
    val name: String
)
