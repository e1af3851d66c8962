/*
 * Lists three discount modes, each with a display title; two modes share the same title.
 */
package com.raldenex.pos.module.order.ui

enum class DiscountModeEnum(val title: String) {
    OrderDiscount("折扣"),
    GoodsDiscount("折扣"),
    SendGoods("赠菜")
}
