/*
 * Holds one stashed order with its cart lines, order type, stash time and optional meal type, as
 * stored in local storage as JSON.
 */
package com.raldenex.pos.module.order.stashOrder

import com.raldenex.pos.module.order.makeOrder.orderType.MealType
import com.raldenex.pos.module.order.model.CartItem
import com.raldenex.pos.module.order.model.OrderType
import java.io.Serializable

data class StashOrderItem(
    var cartItems : MutableList<CartItem>,
    var orderType : OrderType,
    var stashTime : String,
    val mealType : MealType?
) : Serializable
