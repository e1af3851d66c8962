/*
 * Builds the dialog's display state once from the fragment arguments: the ticket, its code, and
 * the highest count the current pre-order allows. Each value sits in a StateFlow that nothing here
 * updates afterwards.
 */
package com.raldenex.pos.module.order.shopActivity.confirm

import androidx.lifecycle.SavedStateHandle
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.response.ShopActivityDto
import com.raldenex.pos.data.usecase.groupBuy.CalMaxGroupBuyCountUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ShopActivitySelectCountViewModel @Inject constructor(
    preOrderRepo: PreOrderRepository, calMaxGroupBuyCount: CalMaxGroupBuyCountUseCase, savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Throws NullPointerException if the ticket argument is missing, so the dialog must be opened
     * with it.
     */
    val tickInfo = savedStateHandle.get<ShopActivityDto>(ShopActivitySelectCountDF.ARGUMENT_USE_TICKET)!!
    val code = savedStateHandle.get<String>(ShopActivitySelectCountDF.ARGUMENT_USE_CODE)?:""

    /**
     * Uses the pre-order's userPaidAmount, or zero when there is no pre-order, read only at
     * construction.
     */
    val maxCount: StateFlow<Int> =
        MutableStateFlow(calMaxGroupBuyCount.invoke(tickInfo, preOrderRepo.preOrder.value?.userPaidAmount ?: BigDecimal.ZERO))
    val ticketName: StateFlow<String> = MutableStateFlow(tickInfo.name)
    /**
     * When isDajin is true this shows 代金券, otherwise 团购券.
     */
    val ticketType: StateFlow<String> = MutableStateFlow(if (tickInfo.isDajin) "代金券" else "团购券")

}
