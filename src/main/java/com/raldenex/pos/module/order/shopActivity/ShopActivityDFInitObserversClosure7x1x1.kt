/*
 * Deferred callback: invoking it hands the triple's ShopActivityModel to
 * df.vm.confirmShopActivitySuccess.
 */
package com.raldenex.pos.module.order.shopActivity

import com.raldenex.pos.data.model.ShopActivityModel
import com.raldenex.pos.module.order.model.CartItem

internal class ShopActivityDFInitObserversClosure7x1x1(
    private val df: ShopActivityDF,
    private val triple: Triple<CartItem, ShopActivityModel, Int>
) : Function0<Unit> {
    override fun invoke() {
        // The CartItem and Int in the triple are carried but never read here.
        df.vm.confirmShopActivitySuccess(triple.second)
    }
}
