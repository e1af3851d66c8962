/*
 * Runs as a suspend block that posts LOADING and then acts only when manual discount is enabled
 * and a cart item is selected that passes checkSendGoods. Such an item is either sent at once or
 * handed to the UI to choose a count, and _closeDiscountDF then gets true.
 */
package com.raldenex.pos.module.order

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import kotlinx.coroutines.CoroutineScope

class OrderViewModelSendProductInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val orderViewModel: OrderViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        if (orderViewModel.isManualDiscountEnabled()) {
            orderViewModel.selectCartItem.value?.let { cartItem ->
                if (orderViewModel.checkSendGoods(cartItem)) {
                    // A count of exactly 1 sends one unit directly; any other count emits to
                    // _toSelectCount instead.
                    if (cartItem.orderDetailInfo.skuCount == 1) {
                        orderViewModel.sendGoods(1)
                    } else {
                        orderViewModel._toSelectCount.emit(true)
                    }
                    orderViewModel._closeDiscountDF.emit(true)
                }
            }
        }
        // SUCCESS is posted whether or not any check passed, so the loading state is cleared on
        // every normal return.
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
