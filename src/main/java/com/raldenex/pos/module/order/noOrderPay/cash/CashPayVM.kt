/*
 * Backs a cash payment screen. initData loads the amount due from saved state and prefills the
 * received amount with it. handleInputCount reparses each keypad string and works out whether
 * change is due or money is still owed. confirm checks the received amount before handing it to
 * the caller's listener. Call initData first, because until then the amount due is zero and any
 * input counts as change.
 */
package com.raldenex.pos.module.order.noOrderPay.cash

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.utils.isZero
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.showToast
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CashPayVM @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private val _needPayPrice = MutableStateFlow<BigDecimal>(BigDecimal.ZERO)
    val needPayPrice: StateFlow<BigDecimal> = _needPayPrice

    //收款金额
    private val _receiveAmountStr = MutableStateFlow("0.00")
    val receiveAmountStr: StateFlow<String> = _receiveAmountStr

    private val _isChange = MutableStateFlow(true)
    val isChange: StateFlow<Boolean> = _isChange

    private val _payDiff = MutableStateFlow<String>("找零：¥0.00")
    val payDiff: StateFlow<String> = _payDiff

    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack

    /**
     * Parsed copy of the received amount that confirm checks, kept apart from the display string.
     */
    private var receivedAmount = BigDecimal.ZERO

    fun initData() {
        val needPay = savedStateHandle.get<BigDecimal>("argument_need_pay_amount") ?: BigDecimal.ZERO
        _needPayPrice.value = needPay
        // Prefilling with the amount due makes the starting difference zero, which matches the
        // default change text, and lets confirm pass without any typing.
        receivedAmount = needPay
        _receiveAmountStr.value = needPay.keep2()
    }

    /**
     * 输入收款金额
     */
    fun handleInputCount(receivedAmountStr: String) {
        _receiveAmountStr.value = receivedAmountStr
        // An empty string counts as zero; any other text must be a valid decimal, or the
        // BigDecimal constructor throws.
        receivedAmount = if (receivedAmountStr.isEmpty()) BigDecimal.ZERO else BigDecimal(receivedAmountStr)
        val diff = receivedAmount.subtract(needPayPrice.value)
        // Example: with 25 due, input "30" gives a diff of 5 and a change message, while input
        // "20" gives -5, shown negated as 5 still owed with isChange false; a zero diff counts as
        // change.
        if (diff > BigDecimal.ZERO || diff.isZero()) {
            //找零
            _isChange.value = true
            _payDiff.value = "找零：¥${diff.keep2()}"
        } else {
            //还需收款
            _isChange.value = false
            _payDiff.value = "还需收款：¥${diff.negate().keep2()}"
        }
    }

    /**
     * 提交
     */
    fun confirm(
        onConfirmListener: (BigDecimal) -> Unit
    ) = viewModelScope.launch(exceptionHandler) {
        // Zero is rejected first, so zero received can't be submitted even when zero is due.
        if (receivedAmount.isZero()) {
            "为0不可以提交".showToast()
            return@launch
        }
        if (receivedAmount < needPayPrice.value) {
            "支付失败!不能小于需支付金额!".showToast()
            return@launch
        }
        // Reached only when the received amount is at least the amount due; the listener gets the
        // full received amount, not the change.
        onConfirmListener(receivedAmount)
    }

}
