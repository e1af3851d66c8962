/*
 * Holds the state of the cash payment screen: the amount due, the cashier's typed received amount,
 * and whether the difference is change or a shortfall. initData seeds both amounts from the
 * saved-state argument. handleInputCount reparses each edit and recomputes the difference text.
 * confirm checks receivedAmount before handing it to the caller's callback.
 */
package com.raldenex.pos.module.order.pay.cash

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.isZero
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.showToast
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PayCashViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) :
    BaseViewModel() {
    /**
     * Amount due; stays zero until initData reads it from the saved-state argument, so initData
     * must run before input or confirm.
     */
    private val _needPayPrice = MutableStateFlow<BigDecimal>(BigDecimal.ZERO)
    val needPayPrice: StateFlow<BigDecimal> = _needPayPrice

    private val _receiveAmountStr = MutableStateFlow("0.00")
    val receiveAmountStr: StateFlow<String> = _receiveAmountStr

    private val _isChange = MutableStateFlow(true)
    val isChange: StateFlow<Boolean> = _isChange

    private val _payDiff = MutableStateFlow<String>("找零：¥0.00")
    val payDiff: StateFlow<String> = _payDiff

    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack

    /**
     * Parsed form of the latest input; confirm reads this rather than the display string.
     */
    private var receivedAmount = BigDecimal.ZERO

    fun initData() {
        _needPayPrice.value =
            savedStateHandle.get<BigDecimal>("ARGUMENT_NEED_PAY_AMOUNT") ?: BigDecimal.ZERO

        // Preset to the full amount due, so confirming before any keystroke submits exactly that
        // amount.
        receivedAmount = needPayPrice.value
        _receiveAmountStr.value = needPayPrice.value.keep2()
    }

    fun handleInputCount(receivedAmountStr: String) {
        _receiveAmountStr.value = receivedAmountStr
        // An empty field counts as zero, so clearing the input makes the shortfall equal the whole
        // amount due.
        val data = if (receivedAmountStr.isEmpty()) BigDecimal.ZERO else BigDecimal(receivedAmountStr)
        receivedAmount = data

        // With 10 due, input "15" gives 5 and the change text; "7" gives -3, negated to 3 for the
        // still-to-collect text; exactly "10" gives zero and falls to the change branch.
        val diffAmount = receivedAmount.subtract(needPayPrice.value)
        // Received less than required: show the amount still to collect
        if (diffAmount <= BigDecimal.ZERO && !diffAmount.isZero()) {
            _isChange.value = false

            _payDiff.value = "还需收款：¥${diffAmount.negate().keep2()}"
        } else {
            _isChange.value = true

            _payDiff.value = "找零：¥${diffAmount.keep2()}"
        }
    }

    /**
     * Zero is rejected for every type; only type 2 also rejects an amount below the amount due, so
     * other types pass a partial cash amount to onConfirmListener.
     */
    fun confirm(onConfirmListener: (BigDecimal) -> Unit, type: Int): Job = viewModelScope.launch(exceptionHandler) {
        if (receivedAmount.isZero()) {
            showToast("为0不可以提交")
        } else {
            if (type == 2 && receivedAmount < needPayPrice.value) {
                showToast("支付金额不能小于应收金额")
            } else {
                onConfirmListener(receivedAmount)
            }
        }
    }
}
