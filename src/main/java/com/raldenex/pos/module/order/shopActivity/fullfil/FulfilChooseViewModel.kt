/*
 * Exposes the fulfil gift selection to the UI by passing every call straight to
 * FulfillGiftRepository, which holds the temporary list of chosen gift goods as a StateFlow.
 * Callers initialise the selection, then either confirm it for an activity id or cancel it whole
 * or by position, while observing tempFulfillGiftGoods for changes.
 */
package com.raldenex.pos.module.order.shopActivity.fullfil

import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.data.repos.checkout.FulfillGiftRepository
import com.raldenex.pos.module.order.model.CartItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class FulfilChooseViewModel @Inject constructor(
    val fulfillGiftRepo: FulfillGiftRepository
): BaseViewModel() {

    val tempFulfillGiftGoods: StateFlow<List<CartItem>> = fulfillGiftRepo.tempFulfillGiftGoods

    fun initSelectedGoods() = fulfillGiftRepo.initSelectedGoods()

    fun getTempFulfillGiftGoodsTotalCount() = fulfillGiftRepo.getTempFulfillGiftGoodsTotalCount()

    fun confirmSelectFulfillGiftGoods(activityId: Long) =
        fulfillGiftRepo.confirmSelectFulfillGiftGoods(activityId)

    fun cancelSelectFulfillGiftGoods() = fulfillGiftRepo.cancelSelectFulfillGiftGoods()

    fun cancelSingleFulfillGiftGoods(position: Int) =
        fulfillGiftRepo.cancelSingleFulfillGiftGoods(position)
}
