package com.raldenex.pos.module.order.makeOrder.orderType

import java.io.Serializable

/**
 * 堂食类型
 */
data class MealType(var number: String, val code: Int) : Serializable
