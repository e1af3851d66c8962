/*
 * Runs as a suspend block that posts LOADING and, when manual discount is enabled and a cart item
 * wrapper is selected, checks the goods discount and signals the UI based on the result. SUCCESS
 * is posted after every path that returns normally.
 */
package com.raldenex.pos.module.order

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.pos.data.usecase.discount.CheckGoodsDiscountUseCase
import kotlinx.coroutines.CoroutineScope

class OrderViewModelSetGoodsDiscountInlinedLaunchRequestClosure(
    private val baseViewModel: BaseViewModel,
    private val orderViewModel: OrderViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        baseViewModel.loadState.postValue(State(StateType.LOADING))
        if (orderViewModel.isManualDiscountEnabled()) {
            orderViewModel.selectCartItemWrapper.value?.let {
                // SpecialPriceError emits to _toSpecialGoodsError; Success emits to
                // _toGoodsDiscount and then to _closeDiscountDF.
                when (orderViewModel.checkGoodsDiscount(it)) {
                    CheckGoodsDiscountUseCase.Result.SpecialPriceError -> orderViewModel._toSpecialGoodsError.emit(true)
                    CheckGoodsDiscountUseCase.Result.Success -> {
                        orderViewModel._toGoodsDiscount.emit(true)
                        orderViewModel._closeDiscountDF.emit(true)
                    }
                    else -> { // Error
                    }
                }
            }
        }
        baseViewModel.loadState.postValue(State(StateType.SUCCESS))
    }
}
