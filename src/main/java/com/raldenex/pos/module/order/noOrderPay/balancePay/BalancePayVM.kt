/*
 * Loads the current member's account balance and exposes it to the view as state flows.
 * queryBalance reads the member id from the shared appViewModel and asks PayBalanceRepository for
 * the account detail. It stores the total twice, as a raw BigDecimal and as a ¥-prefixed string
 * formatted with keep2, and posts LOADING before the query and SUCCESS after it.
 */
package com.raldenex.pos.module.order.noOrderPay.balancePay

import androidx.lifecycle.viewModelScope
import com.raldenex.baselib.mvvm.BaseViewModel
import com.raldenex.baselib.mvvm.State
import com.raldenex.baselib.mvvm.StateType
import com.raldenex.baselib.utils.keep2
import com.raldenex.pos.appViewModel
import com.raldenex.pos.data.repos.checkout.PayBalanceRepository
import com.raldenex.pos.module.order.noOrderPay.MakeOrderRepo
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BalancePayVM @Inject constructor(
    private val repo: PayBalanceRepository,
    val makeOrderRepo: MakeOrderRepo,
) : BaseViewModel() {

    /**
     * Starts at ¥0.00 so the view has a formatted value to show before queryBalance finishes.
     */
    private val _balanceAmountStr = MutableStateFlow("¥0.00")
    val balanceAmountStr: StateFlow<String> = _balanceAmountStr

    private val _disabled = MutableStateFlow(false)
    val disabled: StateFlow<Boolean> = _disabled
    private val _lacked = MutableStateFlow(false)
    val lacked: StateFlow<Boolean> = _lacked
    private val _diff = MutableStateFlow("0.00")
    val diff: StateFlow<String> = _diff
    private val _toBack = MutableSharedFlow<Boolean>()
    val toBack: SharedFlow<Boolean> = _toBack
    /**
     * Keeps the unformatted total next to the display string; being private, only this class reads
     * the exact amount.
     */
    private val _balanceAmount = MutableStateFlow(BigDecimal.ZERO)


    fun queryBalance() = viewModelScope.launch(exceptionHandler) {
        loadState.postValue(State(StateType.LOADING))
        // memberInfo must already hold a member. The !! throws otherwise, and the coroutine then
        // stops before SUCCESS is posted, leaving the last load state as LOADING.
        val accountId = appViewModel.memberInfo.value!!.memberId
        val balanceData = repo.queryAccountDetail(accountId)
        _balanceAmount.value = balanceData.totalBalance
        _balanceAmountStr.value = "¥${balanceData.totalBalance.keep2()}"
        loadState.postValue(State(StateType.SUCCESS))
    }


}
