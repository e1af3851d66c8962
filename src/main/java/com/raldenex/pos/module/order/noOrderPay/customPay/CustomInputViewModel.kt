/*
 * Drives a custom payment-channel entry screen. The typed amount in inputAmountStr feeds two
 * derived StateFlows, the remaining lack and the accepted received amount, both measured against
 * an unpaid amount read once at construction. confirm hands the received amount and the selected
 * channel to the order view model, then signals toBack.
 */
package com.raldenex.pos.module.order.noOrderPay.customPay

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.repos.checkout.PayCustomRepository
import com.raldenex.pos.module.order.makeOrder.MakeOrderViewModel
import com.raldenex.pos.module.order.noOrderPay.MakeOrderRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CustomInputViewModel @Inject constructor(val repo: PayCustomRepository, makeOrderRepo: MakeOrderRepo) :
    BaseViewModel() {

    /**
     * Emits the selected channel's pay name once per collection, or an empty string when no
     * channel is selected.
     */
    val title = flow {
        emit(repo.selectChannel?.payName.orEmpty())
    }

    /**
     * Snapshot of the order amount at construction, so later changes to orderAmount are not seen.
     * It must stay declared above the derived flows, which read it through this model.
     */
    val unPaidAmount = makeOrderRepo.noOrderPayPreOrderRepo.orderAmount.value

    /**
     * Starts at the full unpaid amount, so received equals unpaid and lack is zero until the user
     * edits it.
     */
    val inputAmountStr: MutableStateFlow<String> = MutableStateFlow(unPaidAmount.keep2())

    private val _toBack: MutableSharedFlow<Boolean> = MutableSharedFlow()
    val toBack: SharedFlow<Boolean> = _toBack

    // Remaining amount still to be paid, never below zero
    val lackAmountStr = LackAmountFlow(inputAmountStr, this).stateIn(
        viewModelScope, SharingStarted.Eagerly, "0.00"
    )

    // Entered amount, capped at the unpaid amount
    val receivedAmountStr = ReceivedAmountFlow(inputAmountStr, this).stateIn(
        viewModelScope, SharingStarted.Eagerly, unPaidAmount.keep2()
    )

    fun confirm(makeOrderVm: MakeOrderViewModel) = viewModelScope.launch {
        if (receivedAmountStr.value.isEmpty() || receivedAmountStr.value.toDouble() == 0.0) {
            showToast("为0不可以提交")
            return@launch
        }
        makeOrderVm.handlePay(
            PayMethodModelEnum.Custom, BigDecimal(receivedAmountStr.value),
            customChannel = repo.selectChannel
        )
        // With no replay, only collectors active at this moment get the back signal.
        _toBack.emit(true)
    }
}
