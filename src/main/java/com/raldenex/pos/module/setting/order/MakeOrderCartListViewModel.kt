/*
 * Exposes cart, gift, pre-order and remark state from the injected repositories to an order cart
 * list screen, and lets it drop every applied discount. Most values are read from the repositories
 * once, at construction, while cartItemsFlow and fulfillGiftActivity are read again on each
 * access.
 */
package com.raldenex.pos.module.setting.order

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.data.repos.CartWrapperRepository
import com.raldenex.pos.data.repos.DiscountsRepository
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.repos.checkout.FulfillGiftRepository
import com.raldenex.pos.module.order.OrderRepository
import com.raldenex.pos.module.order.model.CartItemWrapper
import com.raldenex.pos.module.order.model.FulfillGiftActivityModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class MakeOrderCartListViewModel @Inject constructor(
    orderRepo: OrderRepository,
    private val cartWrapperRepo: CartWrapperRepository,
    private val fulfillGiftRepo: FulfillGiftRepository,
    private val discountsRepo: DiscountsRepository,
    preOrderRepo: PreOrderRepository,
) : BaseViewModel() {

    // 购物车的数据
    val cartItemsFlow: Flow<List<CartItemWrapper>>
        get() = cartWrapperRepo.cartItemWrappers

    /**
     * Captured once at construction, unlike cartItemsFlow, which reads the repository on every
     * access.
     */
    val tempFulfillGiftGoods = fulfillGiftRepo.tempFulfillGiftGoods

    // 预定单流
    val preOrder = preOrderRepo.preOrder

    /**
     * Reassigning this var changes only this view model's field, not orderRepo's headRemarks.
     */
    var mHeadRemarks = orderRepo.headRemarks

    // 赠品活动
    val fulfillGiftActivity: List<FulfillGiftActivityModel>
        get() {
            // Wraps the single mapped activity in a one-element list; a null result gives an empty
            // list, so callers never see null.
            val list = fulfillGiftRepo.getMappedActivity()?.let { activity ->
                listOf(activity)
            }

            return list ?: listOf()
        }

    // 清空商店活动、优惠券、商店优惠
    fun clearDiscount() {
        // Clears shop activities, coupons and the shop discount together, while gift state in
        // fulfillGiftRepo is left as it is.
        discountsRepo.clearShopActivities()
        discountsRepo.clearCoupons()
        discountsRepo.clearShopDiscount()
    }

}
