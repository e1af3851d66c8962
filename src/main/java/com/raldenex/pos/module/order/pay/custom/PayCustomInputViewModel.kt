/*
 * Backs an amount-entry screen for a custom payment channel. The typed text in inputAmountStr
 * feeds two derived flows, started eagerly in viewModelScope: the remaining shortfall, and the
 * received amount capped at the unpaid total. confirm passes that capped amount and the selected
 * channel to the order view model, then emits on toBack.
 */
package com.raldenex.pos.module.order.pay.custom

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.repos.checkout.PayCustomRepository
import com.raldenex.pos.module.order.makeOrder.MakeOrderViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PayCustomInputViewModel @Inject constructor(
    private val repo: PayCustomRepository,
    preOrderRepo: PreOrderRepository,

    ) : BaseViewModel() {
    val title = flow {
        emit(repo.selectChannel?.payName ?: "")
    }
    /**
     * Read once at construction, so later changes to the repository's unpaid amount do not reach
     * this screen.
     */
    val unPaidAmount = preOrderRepo.unPaidAmount.value
    val inputAmountStr = MutableStateFlow(unPaidAmount.keep2())
    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack

    val lackAmountStr: StateFlow<String> = inputAmountStr.map { value ->
        val inputAmount = if (value.isEmpty()) BigDecimal("0") else BigDecimal(value)
        var lagAmount = unPaidAmount.subtract(inputAmount)

        // Overpayment clamps to zero. For example, unpaid 50.00 with input 60 gives -10, which is
        // shown as "0.00".
        if (lagAmount.toDouble() <= 0) lagAmount = BigDecimal.ZERO
        lagAmount.keep2()
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly, "0.00"
    )
    val receivedAmountStr: StateFlow<String> = inputAmountStr.map { value ->
        val inputAmount = if (value.isEmpty()) BigDecimal("0") else BigDecimal(value)

        // Received amount is capped at the unpaid amount
        if (inputAmount > unPaidAmount) {
            // For example, unpaid 50 with input 60 yields "50.00". Otherwise the raw typed text
            // passes through unformatted.
            unPaidAmount.keep2()
        } else value
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly, unPaidAmount.keep2()
    )

    /**
     * 提交
     */
    fun confirm(makeOrderVm: MakeOrderViewModel) = viewModelScope.launch {
        // Empty or zero amounts are rejected with a toast before anything is handed to the order
        // view model.
        if (receivedAmountStr.value.isEmpty() || receivedAmountStr.value.toDouble() == 0.0) {
            "为0不可以提交".showToast()
            return@launch
        }
        makeOrderVm.handlePay(
            PayMethodModelEnum.Custom,
            receivedAmountStr.value.toBigDecimal(),
            customChannel = repo.selectChannel,
        )

        // Emitted only after the payment call, telling toBack collectors to leave the screen.
        _toBack.emit(true)
    }


}
