/*
 * Drives the balance payment screen: queryBalance loads the current member's balance, handleData
 * combines it with the order's unpaid amount to derive the payable amount, the disabled and lacked
 * flags and the shortfall, and confirm hands the payable amount to the order view model as a
 * balance payment, then signals the screen to go back. handleData is a cold flow built with
 * combine, so the derived state only updates while something collects it, and only after both
 * inputs have emitted.
 */
package com.raldenex.pos.module.order.pay.balance

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.catchAll
import com.raldenex.baselib.utils.flowOnIO
import com.raldenex.baselib.utils.isZero
import com.raldenex.baselib.utils.keep2
import com.raldenex.baselib.utils.showToast
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.enums.PayMethodModelEnum
import com.raldenex.pos.data.repos.PreOrderRepository
import com.raldenex.pos.data.repos.checkout.PayBalanceRepository
import com.raldenex.pos.module.order.makeOrder.MakeOrderViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logcat.logcat

@HiltViewModel
class PayBalanceViewModel @Inject constructor(
    internal val repo: PayBalanceRepository, preOrderRepo: PreOrderRepository
) : BaseViewModel() {

    /**
     * Display text for the balance, rewritten by queryBalance with a ¥ prefix.
     */
    private val _balanceAmountStr = MutableStateFlow("¥0.00")
    val balanceAmountStr: StateFlow<String> = _balanceAmountStr

    private val _actualPayAmount = MutableStateFlow(ZERO)
    val actualPayAmount: StateFlow<BigDecimal> = _actualPayAmount
    private val _disabled = MutableStateFlow(false)
    val disabled: StateFlow<Boolean> = _disabled
    private val _lacked = MutableStateFlow(false)
    val lacked: StateFlow<Boolean> = _lacked
    private val _diff = MutableStateFlow("0.00")
    val diff: StateFlow<String> = _diff
    /**
     * Emits true once confirm has handed the payment off, telling the screen to close.
     */
    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack = _toBack as SharedFlow<Boolean>

    /**
     * Raw balance from the last query, feeding handleData.
     */
    private val _balanceAmount = MutableStateFlow(ZERO)

    // 支付金额取余额与未付金额中较小者，余额不足时记录差额
    val handleData = combine(
        _balanceAmount, preOrderRepo.unPaidAmount
    ) { balanceAmount, unPaid ->
        val actualPayAmount = unPaid.coerceAtMost(balanceAmount)
        _actualPayAmount.value = actualPayAmount
        _disabled.value = balanceAmount.isZero()
        _lacked.value = balanceAmount < unPaid && balanceAmount > ZERO
        // Reads the flag set on the line above, so these two lines must keep this order; for
        // example, balance 30 and unpaid 50 give pay 30, lacked true and diff 20, while balance 0
        // gives disabled true and diff 0.
        val diff = if (lacked.value) unPaid.subtract(balanceAmount) else ZERO
        _diff.value = diff.keep2()
    }.catchAll().flowOnIO()

    /**
     * 查询当前会员的余额
     */
    fun queryBalance() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        // Requires memberInfo to hold a member; a null value throws here, the failure goes to
        // exceptionHandler, and SUCCESS is never posted.
        val id = appViewModel.memberInfo.value!!.memberId
        val balanceAmount = repo.queryAccountDetail(id).totalBalance
        _balanceAmount.value = balanceAmount
        _balanceAmountStr.value = "¥${balanceAmount.keep2()}"
        loadState.postValue(State(StateType.SUCCESS))
    }

    fun confirm(makeOrderVm: MakeOrderViewModel) = viewModelScope.launch(exceptionHandler) {
        logcat { "actualPayAmount:${actualPayAmount.value}" }
        // A zero payable amount only shows a toast and stops, so nothing is paid and the screen
        // stays open.
        if (actualPayAmount.value.isZero()) return@launch "为0不可以提交".showToast()
        makeOrderVm.handlePay(PayMethodModelEnum.Balance, actualPayAmount.value)
        _toBack.emit(true)
    }
}
