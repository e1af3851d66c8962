@file:JvmName("OrderTypeDFKt")

package com.raldenex.pos.module.order.makeOrder.orderType

/**
 * 获取描述
 */
fun MealType.getDesc(position: Int): String = if (code == position) number else ""
